/*
 * Finds the required RecyclerView in the given root, casts it, and stores it on
 * DownloadSettingActivity. unbind clears that field again, and unbind may run only once.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class DownloadSettingActivity_ViewBinding implements Unbinder {
  private DownloadSettingActivity target;

  @UiThread
  public DownloadSettingActivity_ViewBinding(DownloadSettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSettingActivity_ViewBinding(DownloadSettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSettingActivity target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Looks up the count TextView and the RecyclerView by id and assigns them to the record activity.
 * unbind nulls both fields.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class WpjDjScanRecordActivity_ViewBinding implements Unbinder {
  private WpjDjScanRecordActivity target;

  @UiThread
  public WpjDjScanRecordActivity_ViewBinding(WpjDjScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WpjDjScanRecordActivity_ViewBinding(WpjDjScanRecordActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WpjDjScanRecordActivity target = this.target;
    // Because the target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.recyclerView = null;
  }
}

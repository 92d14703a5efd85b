/*
 * Looks up the server settings activity's two URL text fields by id and assigns them to it. unbind
 * sets both fields back to null.
 */
package com.braberio.mosebutler.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class ServerSettingActivity_ViewBinding implements Unbinder {
  private ServerSettingActivity target;

  @UiThread
  public ServerSettingActivity_ViewBinding(ServerSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSettingActivity_ViewBinding(ServerSettingActivity target, View source) {
    this.target = target;

    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etOrderUrl = Utils.findRequiredViewAsType(source, R.id.etOrderUrl, "field 'etOrderUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSettingActivity target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.etOrderUrl = null;
  }
}

/*
 * Assigns the upload settings activity's time field from its layout by id and sets it back to null
 * on unbind. When no root is given, the search starts at the window's decor view.
 */
package com.braberio.mosebutler.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class UploadSettingActivity_ViewBinding implements Unbinder {
  private UploadSettingActivity target;

  @UiThread
  public UploadSettingActivity_ViewBinding(UploadSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadSettingActivity_ViewBinding(UploadSettingActivity target, View source) {
    this.target = target;

    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", StdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSettingActivity target = this.target;
    // Throws on a second unbind, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTime = null;
  }
}

/*
 * Finds the two required StdEditText password fields in the given root and assigns them to
 * ModifyPasswdActivity. unbind nulls both fields and may run only once.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ModifyPasswdActivity_ViewBinding implements Unbinder {
  private ModifyPasswdActivity target;

  @UiThread
  public ModifyPasswdActivity_ViewBinding(ModifyPasswdActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswdActivity_ViewBinding(ModifyPasswdActivity target, View source) {
    this.target = target;

    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", StdEditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", StdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswdActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;
    target.etNewPwdAgain = null;
  }
}

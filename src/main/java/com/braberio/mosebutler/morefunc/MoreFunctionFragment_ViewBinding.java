/*
 * Connects MoreFunctionFragment's four text fields and its logout button to views found under a
 * given root view, and undoes that connection in unbind.
 */
package com.braberio.mosebutler.morefunc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class MoreFunctionFragment_ViewBinding implements Unbinder {
  private MoreFunctionFragment target;

  private View btnExistLogin;

  @UiThread
  public MoreFunctionFragment_ViewBinding(final MoreFunctionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView. Its
    // message string names the field that failed.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvMachineCode = Utils.findRequiredViewAsType(source, R.id.tv_machine_code, "field 'tvMachineCode'", TextView.class);
    target.tvCurrentSite = Utils.findRequiredViewAsType(source, R.id.tv_current_site, "field 'tvCurrentSite'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exist_login, "method 'onExistToLogin'");
    btnExistLogin = view;
    // The debouncing listener drops repeated clicks that come in quick succession, which keeps a
    // double tap from running onExistToLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExistToLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFunctionFragment target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvMachineCode = null;
    target.tvCurrentSite = null;
    target.tvUserName = null;

    // The listener is removed so the button no longer holds a reference to the fragment after
    // unbinding.
    btnExistLogin.setOnClickListener(null);
    btnExistLogin = null;
  }
}

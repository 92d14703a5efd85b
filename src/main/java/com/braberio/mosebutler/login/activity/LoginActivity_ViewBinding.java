/*
 * Connects the login layout to LoginActivity. The constructor finds each required view by id,
 * casts it and stores it in the activity's fields, then attaches click or check listeners that
 * call back into the activity. The one-argument constructor uses the window's decor view as root,
 * so it needs the content view already set. unbind undoes all of this and may run only once.
 */
package com.braberio.mosebutler.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.login.view.LoginUserPopEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewEtPasswd;

  private View viewCbSavePass;

  private View viewBtnLogin;

  private View viewBtnSet;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // layout ids and these fields must stay in step.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", LoginUserPopEditText.class);
    view = Utils.findRequiredView(source, R.id.et_passwd, "field 'etPasswd' and method 'onBtnClick'");
    target.etPasswd = Utils.castView(view, R.id.et_passwd, "field 'etPasswd'", StdEditText.class);
    viewEtPasswd = view;
    // The password field calls onBtnClick like the login button; the debouncing listener ignores a
    // click that follows another too quickly, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUqcode = Utils.findRequiredViewAsType(source, R.id.tv_uqcode, "field 'tvUqcode'", TextView.class);
    target.tvBranchInfo = Utils.findRequiredViewAsType(source, R.id.tv_branch_info, "field 'tvBranchInfo'", TextView.class);
    // Forwards every checked change, including the one made by setChecked in init.
    view = Utils.findRequiredView(source, R.id.cb_save_pass, "field 'cbSavePass' and method 'onRemenmberPasswdChecked'");
    target.cbSavePass = Utils.castView(view, R.id.cb_save_pass, "field 'cbSavePass'", CheckBox.class);
    viewCbSavePass = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRemenmberPasswdChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);
    // The settings button has no field, only a click handler, so its view is kept only in
    // viewBtnSet for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onBtnSettingClick'");
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSettingClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.etPasswd = null;
    target.tvVersion = null;
    target.tvUqcode = null;
    target.tvBranchInfo = null;
    target.cbSavePass = null;
    target.btnLogin = null;
    target.logoImage = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewEtPasswd.setOnClickListener(null);
    viewEtPasswd = null;
    ((CompoundButton) viewCbSavePass).setOnCheckedChangeListener(null);
    viewCbSavePass = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
  }
}

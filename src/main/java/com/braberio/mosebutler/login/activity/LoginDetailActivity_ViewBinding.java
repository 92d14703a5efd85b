/*
 * Connects LoginDetailActivity's view fields to its layout. The constructor looks up each id under
 * a root view (the window decor view by default) and assigns the typed view to the field. unbind
 * clears every field and the stored target. findRequiredViewAsType fails when an id is absent or
 * of another type, and a second unbind throws IllegalStateException.
 */
package com.braberio.mosebutler.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class LoginDetailActivity_ViewBinding implements Unbinder {
  private LoginDetailActivity target;

  public LoginDetailActivity_ViewBinding(LoginDetailActivity target) {
    // This form searches the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginDetailActivity_ViewBinding(LoginDetailActivity target, View source) {
    this.target = target;

    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.tvBranchCode = Utils.findRequiredViewAsType(source, R.id.tvBranchCode, "field 'tvBranchCode'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tBranchBalance = Utils.findRequiredViewAsType(source, R.id.tBranchBalance, "field 'tBranchBalance'", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind call fails at the check above
    // instead of running twice.
    this.target = null;

    target.tvUser = null;
    target.tvDate = null;
    target.tvBranchName = null;
    target.tvBranchCode = null;
    target.tvSn = null;
    target.tvVersion = null;
    target.tBranchBalance = null;
    target.logoImage = null;
  }
}

/*
 * Connects the recharge activity's four view fields to views in its layout and clears them again.
 * The constructors look up each view by id and assign it to the activity. unbind sets the same
 * fields back to null, so the activity stops holding those views.
 */
package com.braberio.mosebutler.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OnLineBranchRechargeActivity_ViewBinding implements Unbinder {
  private OnLineBranchRechargeActivity target;

  @UiThread
  public OnLineBranchRechargeActivity_ViewBinding(OnLineBranchRechargeActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineBranchRechargeActivity_ViewBinding(OnLineBranchRechargeActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, and the description string names the field in the error raised when
    // the id is missing or has another type.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbWeichat = Utils.findRequiredViewAsType(source, R.id.cb_weichat, "field 'cbWeichat'", CheckBox.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineBranchRechargeActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.recyclerView = null;
    target.cbWeichat = null;
    target.tvPayMoney = null;
  }
}

/*
 * Looks up the five views OnLineRechargeActivity uses by id and assigns them to its fields. No
 * listeners are attached, so unbind only has to null those fields.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OnLineRechargeActivity_ViewBinding implements Unbinder {
  private OnLineRechargeActivity target;

  public OnLineRechargeActivity_ViewBinding(OnLineRechargeActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnLineRechargeActivity_ViewBinding(OnLineRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails during binding.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbWeichat = Utils.findRequiredViewAsType(source, R.id.cb_weichat, "field 'cbWeichat'", CheckBox.class);
    target.tvMsgPrice = Utils.findRequiredViewAsType(source, R.id.tvMsgPrice, "field 'tvMsgPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OnLineRechargeActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.recyclerView = null;
    target.cbWeichat = null;
    target.tvMsgPrice = null;
    target.tvPayMoney = null;
  }
}

/*
 * Connects the activity's two view fields to views found by id, and clears them again on unbind.
 */
package com.braberio.mosebutler.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class BalanceRechargeQrPayActivity_ViewBinding implements Unbinder {
  private BalanceRechargeQrPayActivity target;

  @UiThread
  public BalanceRechargeQrPayActivity_ViewBinding(BalanceRechargeQrPayActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRechargeQrPayActivity_ViewBinding(BalanceRechargeQrPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must hold both ids with these view types.
    target.ivPayQrCode = Utils.findRequiredViewAsType(source, R.id.ivPayQrCode, "field 'ivPayQrCode'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRechargeQrPayActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayQrCode = null;
    target.tvPayMoney = null;
  }
}

/*
 * Finds the QR image view and the amount view of OrderRechargeQrPayActivity by id under a root
 * view and stores them in its fields, which initIntent and init use after ButterKnife.bind.
 * findRequiredViewAsType throws when an id is missing or its view has another type. unbind nulls
 * both fields and throws IllegalStateException on a second call.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OrderRechargeQrPayActivity_ViewBinding implements Unbinder {
  private OrderRechargeQrPayActivity target;

  public OrderRechargeQrPayActivity_ViewBinding(OrderRechargeQrPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRechargeQrPayActivity_ViewBinding(OrderRechargeQrPayActivity target, View source) {
    this.target = target;

    target.ivPayQrCode = Utils.findRequiredViewAsType(source, R.id.ivPayQrCode, "field 'ivPayQrCode'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRechargeQrPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayQrCode = null;
    target.tvPayMoney = null;
  }
}

/*
 * Assigns the QR activity's image and amount fields from required views found in its window or in
 * a given root view, and clears them again on unbind.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class RechargeQrPayActivity_ViewBinding implements Unbinder {
  private RechargeQrPayActivity target;

  @UiThread
  public RechargeQrPayActivity_ViewBinding(RechargeQrPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeQrPayActivity_ViewBinding(RechargeQrPayActivity target, View source) {
    this.target = target;

    target.ivPayQrCode = Utils.findRequiredViewAsType(source, R.id.ivPayQrCode, "field 'ivPayQrCode'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeQrPayActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayQrCode = null;
    target.tvPayMoney = null;
  }
}

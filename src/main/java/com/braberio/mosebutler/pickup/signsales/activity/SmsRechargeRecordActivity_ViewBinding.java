/*
 * Assigns the record activity's required list view, found in its window or in a given root view,
 * to the activity's field, and clears it on unbind.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SmsRechargeRecordActivity_ViewBinding implements Unbinder {
  private SmsRechargeRecordActivity target;

  @UiThread
  public SmsRechargeRecordActivity_ViewBinding(SmsRechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsRechargeRecordActivity_ViewBinding(SmsRechargeRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsRechargeRecordActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

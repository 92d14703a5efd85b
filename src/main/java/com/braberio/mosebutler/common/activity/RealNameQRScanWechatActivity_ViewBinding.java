/*
 * Wires the spotView scanner view of RealNameQRScanWechatActivity and clears it on unbind. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.braberio.mosebutler.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.mosebutler.R;

public class RealNameQRScanWechatActivity_ViewBinding implements Unbinder {
  private RealNameQRScanWechatActivity target;

  @UiThread
  public RealNameQRScanWechatActivity_ViewBinding(RealNameQRScanWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameQRScanWechatActivity_ViewBinding(RealNameQRScanWechatActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks spotView or it is not a QrScanSpotView, so the scan layout must
    // contain it.
    target.spotView = Utils.findRequiredViewAsType(source, R.id.spotView, "field 'spotView'", QrScanSpotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameQRScanWechatActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spotView = null;
  }
}

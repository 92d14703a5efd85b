/*
 * Finds the spot view by id under a root view and assigns it into the activity's field, throwing
 * if it is absent or not a QrScanSpotView. unbind clears the field, and a second unbind throws.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.mosebutler.R;

public class OrderSendQRScanActivity_ViewBinding implements Unbinder {
    private OrderSendQRScanActivity target;

    @UiThread
    public OrderSendQRScanActivity_ViewBinding(OrderSendQRScanActivity target) {
        // The one-argument form uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSendQRScanActivity_ViewBinding(OrderSendQRScanActivity target, View source) {
        this.target = target;

        target.spotView = Utils.findRequiredViewAsType(source, R.id.spotView, "field 'spotView'", QrScanSpotView.class);
    }

    @Override
    public void unbind() {
        OrderSendQRScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, spotView is null, which is why the activity's onDestroy checks it
        // before use.
        target.spotView = null;
    }
}

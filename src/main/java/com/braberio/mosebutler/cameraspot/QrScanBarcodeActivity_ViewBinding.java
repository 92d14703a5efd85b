/*
 * Binds QrScanBarcodeActivity's spotView to the R.id.spotView view and clears it on unbind.
 */
package com.braberio.mosebutler.cameraspot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.qrscan.BarcodeSpotView;
import com.braberio.mosebutler.R;

public class QrScanBarcodeActivity_ViewBinding implements Unbinder {
    private QrScanBarcodeActivity target;

    public QrScanBarcodeActivity_ViewBinding(QrScanBarcodeActivity target) {
        // Without a source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public QrScanBarcodeActivity_ViewBinding(QrScanBarcodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is not a BarcodeSpotView.
        target.spotView = Utils.findRequiredViewAsType(source, R.id.spotView, "field 'spotView'", BarcodeSpotView.class);
    }

    @Override
    public void unbind() {
        QrScanBarcodeActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spotView = null;
    }
}

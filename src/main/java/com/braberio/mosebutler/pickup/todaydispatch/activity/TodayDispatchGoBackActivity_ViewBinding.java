/*
 * Connects the four view fields of TodayDispatchGoBackActivity to the layout and routes clicks on
 * the barcode field to onBarcodeClick, then undoes all of it in unbind.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class TodayDispatchGoBackActivity_ViewBinding implements Unbinder {
    private TodayDispatchGoBackActivity target;
    private View etBarcodeView;

    /**
     * Uses the window's decor view as the root, so views are searched across the whole activity
     * layout.
     */
    public TodayDispatchGoBackActivity_ViewBinding(TodayDispatchGoBackActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent or the view has the wrong type, so layout
     * mismatches show up at bind time.
     */
    public TodayDispatchGoBackActivity_ViewBinding(final TodayDispatchGoBackActivity target, View source) {
        this.target = target;

        target.tvGoBackReason = Utils.findRequiredViewAsType(source, R.id.tvGoBackReason, "field 'tvGoBackReason'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeClick'");
        target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
        // The barcode view is kept separately so unbind can still remove its listener after the
        // field is nulled.
        etBarcodeView = view;
        // The debouncing listener ignores a repeat click that arrives right after one it has
        // already handled, which avoids double lookups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarcodeClick(p0);
            }
        });
        target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tvExpcom, "field 'tvExpcom'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TodayDispatchGoBackActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoBackReason = null;
        target.etBarcode = null;
        target.tvExpcom = null;
        target.recyclerView = null;

        etBarcodeView.setOnClickListener(null);
        etBarcodeView = null;
    }
}

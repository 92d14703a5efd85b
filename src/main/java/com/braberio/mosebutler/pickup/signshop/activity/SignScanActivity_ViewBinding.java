/*
 * Connects SignScanActivity's waybill field, two lists and mobile label to its fields, and sends
 * clicks on the waybill field to onBtnClick. Only the field gets a listener, so only its view is
 * kept for unbind to detach; the other views are just assigned. unbind clears all four fields and
 * throws if it is called again.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class SignScanActivity_ViewBinding implements Unbinder {
    private SignScanActivity target;

    private View view2131230893;

    public SignScanActivity_ViewBinding(SignScanActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SignScanActivity_ViewBinding(final SignScanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBtnClick'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step and is used where no click listener
        // is needed.
        target.recyclerViewScanRecord = Utils.findRequiredViewAsType(source, R.id.recyclerViewScanRecord, "field 'recyclerViewScanRecord'", RecyclerView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.recyclerViewUnSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewUnSign, "field 'recyclerViewUnSign'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignScanActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etYundanhao = null;
        target.recyclerViewScanRecord = null;
        target.tvMobile = null;
        target.recyclerViewUnSign = null;

        // Only the waybill field had a listener, so it is the only view that needs detaching.
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
    }
}

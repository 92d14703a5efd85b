/*
 * Connects the activity's input and list fields to their layout views and makes a click on the
 * input call onBarcodeClick. unbind undoes all of this and must be called only once.
 */
package com.braberio.mosebutler.pickup.signhome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class WaiPaiJianSignScanActivity_ViewBinding implements Unbinder {
    private WaiPaiJianSignScanActivity target;
    private View view2131230893;

    public WaiPaiJianSignScanActivity_ViewBinding(WaiPaiJianSignScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaiPaiJianSignScanActivity_ViewBinding(final WaiPaiJianSignScanActivity target, View source) {
        this.target = target;

        View view;
        // If the view is absent, Utils.findRequiredView throws, naming the field and method from
        // this description.
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts only one save
        // attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBarcodeClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WaiPaiJianSignScanActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etYundanhao = null;
        target.recyclerView = null;

        view2131230893.setOnClickListener(null);
        view2131230893 = null;
    }
}

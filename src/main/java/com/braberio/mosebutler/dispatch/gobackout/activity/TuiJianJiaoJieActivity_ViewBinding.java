/*
 * Connects TuiJianJiaoJieActivity to its layout. The constructor finds the etBarcode and
 * recyclerView views under source, assigns them to the activity's fields and installs a debouncing
 * click listener on the barcode field that calls onBtnClick. unbind reverses this by clearing
 * those fields and the listener, and drops its own references.
 */
package com.braberio.mosebutler.dispatch.gobackout.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class TuiJianJiaoJieActivity_ViewBinding implements Unbinder {
    private TuiJianJiaoJieActivity target;

    private View etBarcodeView;

    public TuiJianJiaoJieActivity_ViewBinding(TuiJianJiaoJieActivity target) {
        // With no explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public TuiJianJiaoJieActivity_ViewBinding(final TuiJianJiaoJieActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBtnClick'");
        target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
        etBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TuiJianJiaoJieActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBarcode = null;
        target.recyclerView = null;

        etBarcodeView.setOnClickListener(null);
        etBarcodeView = null;
    }
}

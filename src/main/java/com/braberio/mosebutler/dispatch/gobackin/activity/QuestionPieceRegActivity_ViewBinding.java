/*
 * Connects QuestionPieceRegActivity's annotated fields to the views found by id under a root view,
 * and routes clicks on the barcode field to onBarcodeClick through a debouncing listener. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.braberio.mosebutler.dispatch.gobackin.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class QuestionPieceRegActivity_ViewBinding implements Unbinder {
    private QuestionPieceRegActivity target;

    private View etBarcodeView;

    @UiThread
    public QuestionPieceRegActivity_ViewBinding(QuestionPieceRegActivity target) {
        // With no root given, the window's decor view is searched, so every bound id must be
        // present in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionPieceRegActivity_ViewBinding(final QuestionPieceRegActivity target, View source) {
        this.target = target;

        target.tvGoBackReason = Utils.findRequiredViewAsType(source, R.id.tvGoBackReason, "field 'tvGoBackReason'", TextView.class);
        // The findRequired lookups throw if the id is missing, and the quoted text names the field
        // or method in that error.
        View view = Utils.findRequiredView(source, R.id.etBarcode, "field 'etBarcode' and method 'onBarcodeClick'");
        target.etBarcode = Utils.castView(view, R.id.etBarcode, "field 'etBarcode'", StdEditText.class);
        // The barcode view is kept so that unbind can remove its click listener after the fields
        // are cleared.
        etBarcodeView = view;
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
        QuestionPieceRegActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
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

/*
 * Attaches a TodayDispatchFragment to its inflated layout. The constructor stores six count
 * labels, found by id, directly into the fragment's fields, then gives seven clickable views a
 * listener that calls one fragment method each. The clickable views and the fragment are kept here
 * so that unbind can reverse both steps, and unbind may run only once.
 */
package com.braberio.mosebutler.pickup.todaydispatch.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.AutoFitTextView;
import com.braberio.mosebutler.R;

public class TodayDispatchFragment_ViewBinding implements Unbinder {
    /**
     * Read by unbind to clear the fragment's label fields; nulling it there is what lets a second
     * unbind be detected.
     */
    private TodayDispatchFragment target;

    /**
     * The clickable views are kept so unbind can take off their listeners; the labels need no
     * field here because they live on the fragment.
     */
    private View view7f0800ee;
    private View view7f0800ef;
    private View view7f0800f7;
    private View view7f0800f9;
    private View view7f0800f8;
    private View view7f0801d3;
    private View view7f0800eb;

    public TodayDispatchFragment_ViewBinding(final TodayDispatchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the field name, when the id
        // is absent under source or the view is not an AutoFitTextView, so a mismatched layout
        // fails at bind time.
        target.tvDispatchTotal = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_total, "field 'tvDispatchTotal'", AutoFitTextView.class);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", AutoFitTextView.class);
        target.tvGobackCount = Utils.findRequiredViewAsType(source, R.id.tv_goback_count, "field 'tvGobackCount'", AutoFitTextView.class);
        target.tvUnsignCount = Utils.findRequiredViewAsType(source, R.id.tv_unsign_count, "field 'tvUnsignCount'", AutoFitTextView.class);
        target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", AutoFitTextView.class);
        target.tvUnuploadSignCount = Utils.findRequiredViewAsType(source, R.id.tv_unupload_sign_count, "field 'tvUnuploadSignCount'", AutoFitTextView.class);
        // The quoted text names the method this view serves and is used only in the exception
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.llDispatchTotal, "method 'onShowDispatchTotalClick'");
        view7f0800ee = view;
        // The anonymous listener captures target, so this view references the fragment until
        // unbind removes the listener; the debouncing base class ignores a click that arrives
        // before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowDispatchTotalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llGoBack, "method 'onGoBackClick'");
        view7f0800ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSigned, "method 'onSignedClick'");
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignedClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUnsign, "method 'onUnSignedClick'");
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnSignedClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUnUploadData, "method 'onUnUploadClick'");
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnUploadClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRefreshData, "method 'onLoadingDataClick'");
        view7f0801d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadingDataClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBranchPieces, "method 'onBranchCountClick'");
        view7f0800eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBranchCountClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TodayDispatchFragment target = this.target;
        // The field is copied and then nulled before any clearing, so a repeated call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the fragment's label fields are null, so anything writing counts to them
        // must run before unbind.
        target.tvDispatchTotal = null;
        target.tvSignCount = null;
        target.tvGobackCount = null;
        target.tvUnsignCount = null;
        target.tvBranchCount = null;
        target.tvUnuploadSignCount = null;

        // Setting the listener to null breaks the view-to-fragment reference held through the
        // captured target.
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
        view7f0800eb.setOnClickListener(null);
        view7f0800eb = null;
    }
}

/*
 * Connects the activity's view fields to the layout by id: the two amount fields, the scan list
 * and the mixed-company text. Clicks on both amount fields are sent to onBtnClick through a
 * DebouncingOnClickListener. unbind later clears the fields and click listeners, and can only
 * succeed once.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class ToPieceMixingOcrScanActivity_ViewBinding implements Unbinder {
    private ToPieceMixingOcrScanActivity target;

    private View daofukuanClickView;
    private View daishoukuanClickView;

    public ToPieceMixingOcrScanActivity_ViewBinding(ToPieceMixingOcrScanActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ToPieceMixingOcrScanActivity_ViewBinding(final ToPieceMixingOcrScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.et_daofukuan, "field 'etDaofukuan' and method 'onBtnClick'");
        target.etDaofukuan = Utils.castView(view, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        daofukuanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onBtnClick'");
        target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
        daishoukuanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
        ToPieceMixingOcrScanActivity target = this.target;
        // target is set to null by the first call, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDaofukuan = null;
        target.etDaishoukuan = null;
        target.recyclerView = null;
        target.tvMixInfo = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // their click handlers.
        daofukuanClickView.setOnClickListener(null);
        daofukuanClickView = null;

        daishoukuanClickView.setOnClickListener(null);
        daishoukuanClickView = null;
    }
}

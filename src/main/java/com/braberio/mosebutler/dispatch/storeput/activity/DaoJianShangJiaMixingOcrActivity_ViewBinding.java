/*
 * Binds DaoJianShangJiaMixingOcrActivity's view fields and click and text handlers to widgets
 * under a root view, and can undo the binding once. The constructor finds each required id, casts
 * it to its field type and stores it in the activity. For ids that name a handler, it adds a text
 * watcher or a debounced click listener that forwards to the activity. Three views share the same
 * onBtnClick handler, which gets the clicked view as its argument. Views with listeners are also
 * kept here so that unbind(), after nulling the activity's fields, can detach every listener.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

/**
 * Unbinder for the OCR variant; it holds only the target and the views and watchers it must
 * detach.
 */
public class DaoJianShangJiaMixingOcrActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the bindings as already released.
     */
    private DaoJianShangJiaMixingOcrActivity target;

    /**
     * Kept views that carry listeners. Only the first two have text watchers, so only those are
     * paired with a TextWatcher field.
     */
    private View view2131230879;
    private TextWatcher view2131230879TextWatcher;
    private View view2131230870;
    private TextWatcher view2131230870TextWatcher;
    private View view2131230875;
    private View view2131230874;
    private View view2131231242;
    private View view2131231179;

    /**
     * Uses the window's decor view as the search root; the content view must be set first or every
     * required lookup throws.
     */
    public DaoJianShangJiaMixingOcrActivity_ViewBinding(DaoJianShangJiaMixingOcrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each missing id or wrong type throws right away with the quoted description, and only the
     * bindings made before it stay applied.
     */
    public DaoJianShangJiaMixingOcrActivity_ViewBinding(final DaoJianShangJiaMixingOcrActivity target, View source) {
        this.target = target;

        View view;
        // tvScanBarcode and tvScanPhone are plain field lookups with no listener.
        target.tvScanBarcode = Utils.findRequiredViewAsType(source, R.id.tvScanBarcode, "field 'tvScanBarcode'", TextView.class);
        target.tvScanPhone = Utils.findRequiredViewAsType(source, R.id.tvScanPhone, "field 'tvScanPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaHaoTextChanged'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        // Only onTextChanged reaches the activity. For example, deleting one character at index 3
        // arrives as start 3, before 1, count 0; the other callbacks are empty.
        view2131230879TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onHuoJiaHaoTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230879TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_baoguohao, "field 'etBaoguohao' and method 'onBaoGuoHaoTextChanged'");
        target.etBaoguohao = Utils.castView(view, R.id.et_baoguohao, "field 'etBaoguohao'", StdEditText.class);
        view2131230870 = view;
        view2131230870TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBaoGuoHaoTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230870TextWatcher);
        // et_daofukuan, et_daishoukuan and tv_express_company all forward to onBtnClick, so that
        // method must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.et_daofukuan, "field 'etDaofukuan' and method 'onBtnClick'");
        target.etDaofukuan = Utils.castView(view, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        view2131230875 = view;
        // ButterKnife's debouncing listener uses one shared flag, so a second click on any of
        // these views before the main thread re-enables it is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onBtnClick'");
        target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // The RecyclerView and the scan layouts are looked up for the activity's own use; nothing
        // is attached to them here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutScanBarcode = Utils.findRequiredViewAsType(source, R.id.layout_scan_barcode, "field 'layoutScanBarcode'", LinearLayout.class);
        // Unlike a plain label, this express company text is clickable, and its click goes to the
        // shared onBtnClick.
        view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany' and method 'onBtnClick'");
        target.tvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        view2131231242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.tvHuoJia = Utils.findRequiredViewAsType(source, R.id.tvHuoJia, "field 'tvHuoJia'", TextView.class);
        target.tvBaoguohao = Utils.findRequiredViewAsType(source, R.id.tvBaoguohao, "field 'tvBaoguohao'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tvBarcode, "field 'tvBarcode'", TextView.class);
        // tvPrint is a TextView that acts as the print control; its clicks go to onPrintClick.
        view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onPrintClick'");
        target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
        view2131231179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrintClick(p0);
            }
        });
        // The last two lookups bind fields only, so a missing layout_scan_phone or tv_mix_info
        // would still throw after all listeners above are attached.
        target.layoutScanPhone = Utils.findRequiredViewAsType(source, R.id.layout_scan_phone, "field 'layoutScanPhone'", LinearLayout.class);
        target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and clearing the field first makes any repeated unbind()
        // throw.
        DaoJianShangJiaMixingOcrActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field bound in the constructor is nulled, including those that got no
        // listener.
        target.tvScanBarcode = null;
        target.tvScanPhone = null;
        target.etHuojiahao = null;
        target.etBaoguohao = null;
        target.etDaofukuan = null;
        target.etDaishoukuan = null;
        target.recyclerView = null;
        target.layoutScanBarcode = null;
        target.tvExpressCompany = null;
        target.tvHuoJia = null;
        target.tvBaoguohao = null;
        target.tvBarcode = null;
        target.tvPrint = null;
        target.layoutScanPhone = null;
        target.tvMixInfo = null;

        ((TextView) view2131230879).removeTextChangedListener(view2131230879TextWatcher);
        // Nulled only after the watcher removal above, which needs both the view and the same
        // watcher instance.
        view2131230879TextWatcher = null;
        view2131230879 = null;
        ((TextView) view2131230870).removeTextChangedListener(view2131230870TextWatcher);
        view2131230870TextWatcher = null;
        view2131230870 = null;
        // The click-only views just get their listener set to null before the reference is
        // dropped.
        view2131230875.setOnClickListener(null);
        view2131230875 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231242.setOnClickListener(null);
        view2131231242 = null;
        // The print control is the last listener cleared; after this, no bound widget can call
        // into the activity.
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
    }
}

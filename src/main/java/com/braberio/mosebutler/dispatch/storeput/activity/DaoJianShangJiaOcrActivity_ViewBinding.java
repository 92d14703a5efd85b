/*
 * Connects the views of a DaoJianShangJiaOcrActivity layout to that activity's fields and sends
 * their clicks and text edits to its handler methods, then reverses all of it in unbind. The
 * constructor looks up each view by id under a root view and casts it to the field's type. It then
 * attaches debounced click listeners or text watchers that call back into the activity. The views
 * that carry listeners, and both watchers, are kept in this object so unbind can detach exactly
 * those. unbind may run only once; a second call throws.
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

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class DaoJianShangJiaOcrActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private DaoJianShangJiaOcrActivity target;
    /**
     * Views that carry listeners are held only so unbind can remove them. The watcher fields keep
     * the exact instances that were added, because removeTextChangedListener needs the same
     * object.
     */
    private View viewSource;
    private View viewSource2;
    private TextWatcher viewSource2TextWatcher;
    private View viewSource3;
    private TextWatcher viewSource3TextWatcher;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;

    /**
     * Uses the window's decor view as the root, so every id below is searched across the whole
     * activity window.
     */
    public DaoJianShangJiaOcrActivity_ViewBinding(DaoJianShangJiaOcrActivity daoJianShangJiaOcrActivity) {
        this(daoJianShangJiaOcrActivity, daoJianShangJiaOcrActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has another type. The quoted
     * description is the text of that error, naming the field and handler involved.
     */
    public DaoJianShangJiaOcrActivity_ViewBinding(final DaoJianShangJiaOcrActivity daoJianShangJiaOcrActivity, View view) {
        this.target = daoJianShangJiaOcrActivity;
        daoJianShangJiaOcrActivity.tvScanBarcode = Utils.findRequiredViewAsType(view, R.id.tvScanBarcode, "field 'tvScanBarcode'", TextView.class);
        daoJianShangJiaOcrActivity.tvScanPhone = Utils.findRequiredViewAsType(view, R.id.tvScanPhone, "field 'tvScanPhone'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_express_company, "field 'tvExpressCompany' and method 'onBtnClick'");
        daoJianShangJiaOcrActivity.tvExpressCompany = Utils.castView(findRequiredView, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        this.viewSource = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the
        // main thread has run, and that flag is shared by all debounced listeners. A quick double
        // tap therefore calls onBtnClick only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                daoJianShangJiaOcrActivity.onBtnClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaHaoTextChanged'");
        daoJianShangJiaOcrActivity.etHuojiahao = Utils.castView(findRequiredView2, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        this.viewSource2 = findRequiredView2;
        // Only onTextChanged is forwarded, with its arguments unchanged: the text, the start
        // index, the count replaced and the count added. The other two callbacks do nothing.
        this.viewSource2TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                daoJianShangJiaOcrActivity.onHuoJiaHaoTextChanged(charSequence, i, i2, i3);
            }
        };
        ((TextView) findRequiredView2).addTextChangedListener(this.viewSource2TextWatcher);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.et_baoguohao, "field 'etBaoguohao' and method 'onBaoGuoHaoTextChanged'");
        daoJianShangJiaOcrActivity.etBaoguohao = Utils.castView(findRequiredView3, R.id.et_baoguohao, "field 'etBaoguohao'", StdEditText.class);
        this.viewSource3 = findRequiredView3;
        this.viewSource3TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                daoJianShangJiaOcrActivity.onBaoGuoHaoTextChanged(charSequence, i, i2, i3);
            }
        };
        ((TextView) findRequiredView3).addTextChangedListener(this.viewSource3TextWatcher);
        // tv_express_company, et_daofukuan and et_daishoukuan all go to the same onBtnClick, so
        // that handler has to tell them apart by the view it receives.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.et_daofukuan, "field 'etDaofukuan' and method 'onBtnClick'");
        daoJianShangJiaOcrActivity.etDaofukuan = Utils.castView(findRequiredView4, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        this.viewSource4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                daoJianShangJiaOcrActivity.onBtnClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onBtnClick'");
        daoJianShangJiaOcrActivity.etDaishoukuan = Utils.castView(findRequiredView5, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
        this.viewSource5 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                daoJianShangJiaOcrActivity.onBtnClick(view2);
            }
        });
        // These plain lookups only assign fields and attach no listener, so unbind only has to
        // null them.
        daoJianShangJiaOcrActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        daoJianShangJiaOcrActivity.layoutScanBarcode = Utils.findRequiredViewAsType(view, R.id.layout_scan_barcode, "field 'layoutScanBarcode'", LinearLayout.class);
        daoJianShangJiaOcrActivity.tvHuoJia = Utils.findRequiredViewAsType(view, R.id.tvHuoJia, "field 'tvHuoJia'", TextView.class);
        daoJianShangJiaOcrActivity.tvBaoguohao = Utils.findRequiredViewAsType(view, R.id.tvBaoguohao, "field 'tvBaoguohao'", TextView.class);
        daoJianShangJiaOcrActivity.tvBarcode = Utils.findRequiredViewAsType(view, R.id.tvBarcode, "field 'tvBarcode'", TextView.class);
        // tvPrint is the only view here whose clicks go to onPrintClick.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tvPrint, "field 'tvPrint' and method 'onPrintClick'");
        daoJianShangJiaOcrActivity.tvPrint = Utils.castView(findRequiredView6, R.id.tvPrint, "field 'tvPrint'", TextView.class);
        this.viewSource6 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                daoJianShangJiaOcrActivity.onPrintClick(view2);
            }
        });
        daoJianShangJiaOcrActivity.layoutScanPhone = Utils.findRequiredViewAsType(view, R.id.layout_scan_phone, "field 'layoutScanPhone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Target is copied to a local and nulled before the clean-up, so the guard trips on any
        // later call.
        DaoJianShangJiaOcrActivity daoJianShangJiaOcrActivity = target;
        if (daoJianShangJiaOcrActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        daoJianShangJiaOcrActivity.tvScanBarcode = null;
        daoJianShangJiaOcrActivity.tvScanPhone = null;
        daoJianShangJiaOcrActivity.tvExpressCompany = null;
        daoJianShangJiaOcrActivity.etHuojiahao = null;
        daoJianShangJiaOcrActivity.etBaoguohao = null;
        daoJianShangJiaOcrActivity.etDaofukuan = null;
        daoJianShangJiaOcrActivity.etDaishoukuan = null;
        daoJianShangJiaOcrActivity.recyclerView = null;
        daoJianShangJiaOcrActivity.layoutScanBarcode = null;
        daoJianShangJiaOcrActivity.tvHuoJia = null;
        daoJianShangJiaOcrActivity.tvBaoguohao = null;
        daoJianShangJiaOcrActivity.tvBarcode = null;
        daoJianShangJiaOcrActivity.tvPrint = null;
        daoJianShangJiaOcrActivity.layoutScanPhone = null;
        // Clearing the listeners removes the references from the views back to the activity held
        // by the anonymous listeners. Each remaining kept view is unhooked the same way and then
        // dropped.
        this.viewSource.setOnClickListener(null);
        this.viewSource = null;
        ((TextView) this.viewSource2).removeTextChangedListener(this.viewSource2TextWatcher);
        this.viewSource2TextWatcher = null;
        this.viewSource2 = null;
        ((TextView) this.viewSource3).removeTextChangedListener(this.viewSource3TextWatcher);
        this.viewSource3TextWatcher = null;
        this.viewSource3 = null;
        this.viewSource4.setOnClickListener(null);
        this.viewSource4 = null;
        this.viewSource5.setOnClickListener(null);
        this.viewSource5 = null;
        this.viewSource6.setOnClickListener(null);
        this.viewSource6 = null;
    }
}

/*
 * Connects DaoJianShangJiaActivity's view fields and handler methods to the widgets under a root
 * view, and later undoes that link. The constructor looks up each required id and casts it into
 * the activity's field. It then attaches click listeners or text watchers that forward events to
 * the activity's handler methods, and it keeps every view that got a listener in a private field
 * here. unbind() may run only once after construction: it nulls the activity's view fields, then
 * detaches each listener and watcher through those kept views so no widget calls back into the
 * activity afterwards.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind() when
 * its views are going away.
 */
public class DaoJianShangJiaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields and handlers are bound; unbind() sets this to null, and that is how a
     * second unbind() is detected.
     */
    private DaoJianShangJiaActivity target;

    /**
     * Each view that received a listener, paired with the exact watcher instance added to it.
     * removeTextChangedListener only removes the same object that was added, so unbind() depends
     * on these fields.
     */
    private View view2131230879;
    private TextWatcher view2131230879TextWatcher;
    private View view2131230870;
    private TextWatcher view2131230870TextWatcher;
    private View view2131230893;
    private TextWatcher view2131230893TextWatcher;
    private View view2131230874;
    private View view2131230880;
    private TextWatcher view2131230880TextWatcher;
    private View view2131230796;
    private View view2131230791;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups throw.
     */
    public DaoJianShangJiaActivity_ViewBinding(DaoJianShangJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is searched under source. A missing id or a widget of the wrong type throws at once
     * with the quoted field and method names in the message, leaving the bindings made so far in
     * place.
     */
    public DaoJianShangJiaActivity_ViewBinding(final DaoJianShangJiaActivity target, View source) {
        this.target = target;

        View view;
        // tvExpcom is only looked up and type-checked; it gets no listener, so nothing for it is
        // kept for unbind().
        target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpcom'", TextView.class);
        // Lookup and cast are split because the same view is needed both as the typed field and as
        // a raw View for attaching the watcher below.
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaHaoTextChanged'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        // Only onTextChanged is forwarded. For example, typing one character into an empty box
        // calls onHuoJiaHaoTextChanged with start 0, before 0 and count 1; the other two callbacks
        // are left empty.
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
        // The waybill view gets both a click listener and a text watcher, so unbind() has to clear
        // both on view2131230893.
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        // ButterKnife's debouncing listener uses one shared flag. It drops any click, on any
        // debounced view, that arrives before the re-enable posted after the previous click has
        // run, so a quick double tap reaches onBarcodeClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarcodeClick(p0);
            }
        });
        view2131230893TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBarcodeTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230893TextWatcher);
        // etDaofukuan is only looked up, with no handler attached.
        target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanClick'");
        target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDaiShouKuanClick(p0);
            }
        });
        // The cast fails if the widget at et_mobile is not an AutoSendSmsMobileEditView; its click
        // and text changes go to two separate handlers.
        view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile', method 'onMobileClick', and method 'onMobileTextChanged'");
        target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", AutoSendSmsMobileEditView.class);
        view2131230880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMobileClick(p0);
            }
        });
        view2131230880TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onMobileTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230880TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSaveClick(p0);
            }
        });
        // btn_print has no field on the activity, so only the raw view is kept here, solely to
        // remove its click listener in unbind().
        view2131230791 = Utils.findRequiredView(source, R.id.btn_print, "method 'onPrintClick'");
        view2131230791.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrintClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared. The rest of the method can
        // then use it, while any later call sees null and throws.
        DaoJianShangJiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to widgets of a layout that may
        // already be torn down.
        target.tvExpcom = null;
        target.etHuojiahao = null;
        target.etBaoguohao = null;
        target.etYundanhao = null;
        target.etDaofukuan = null;
        target.etDaishoukuan = null;
        target.etMobile = null;
        target.btnSave = null;

        ((TextView) view2131230879).removeTextChangedListener(view2131230879TextWatcher);
        // The removal just above needs both the kept view and its watcher, so both are nulled only
        // after it.
        view2131230879TextWatcher = null;
        view2131230879 = null;
        ((TextView) view2131230870).removeTextChangedListener(view2131230870TextWatcher);
        view2131230870TextWatcher = null;
        view2131230870 = null;
        // This view carries two listeners; the click listener is cleared here and the watcher on
        // the next line.
        view2131230893.setOnClickListener(null);
        ((TextView) view2131230893).removeTextChangedListener(view2131230893TextWatcher);
        view2131230893TextWatcher = null;
        view2131230893 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131230880.setOnClickListener(null);
        ((TextView) view2131230880).removeTextChangedListener(view2131230880TextWatcher);
        view2131230880TextWatcher = null;
        view2131230880 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        // Clearing the last listener means no click can reach the activity once unbinding is done.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}

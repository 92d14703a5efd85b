/*
 * Binds DaoJianShangJiaMixingActivity's view fields and handler methods to the widgets under a
 * root view, and can undo that binding once. The constructor finds each required id, casts it to
 * the field's type and stores it in the activity. Where a handler is named, it also adds a text
 * watcher, a debounced click listener or both, which forward to that activity method. Each view
 * with a listener is kept in a private field. unbind() nulls the activity's fields, then uses
 * those kept views to remove every listener and watcher, so that widgets stop calling into the
 * activity.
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

import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.AutoSendSmsMobileEditView;

/**
 * Unbinder implementation whose only state is the target activity and the views and watchers it
 * must detach later.
 */
public class DaoJianShangJiaMixingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value means the bindings were already
     * cleared.
     */
    private DaoJianShangJiaMixingActivity target;

    /**
     * Views that were given listeners, each paired where needed with the TextWatcher instance
     * added to it; removal in unbind() has to pass that same instance.
     */
    private View view2131230879;
    private TextWatcher view2131230879TextWatcher;
    private View view2131230870;
    private TextWatcher view2131230870TextWatcher;
    private View view2131230893;
    private TextWatcher view2131230893TextWatcher;
    private View view2131230874;
    private View view2131230796;
    private View view2131230880;
    private TextWatcher view2131230880TextWatcher;
    private View view2131230791;

    /**
     * Searches the whole window via the decor view, so the activity must already have set its
     * content view before this runs.
     */
    public DaoJianShangJiaMixingActivity_ViewBinding(DaoJianShangJiaMixingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong widget type throws immediately, with the quoted description naming
     * the field or method involved, and binding stops at that view.
     */
    public DaoJianShangJiaMixingActivity_ViewBinding(final DaoJianShangJiaMixingActivity target, View source) {
        this.target = target;

        View view;
        // The express company text is a plain lookup with no listener, so unbind() only nulls the
        // field.
        target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        // The raw view from the lookup is reused both for the typed field and for attaching the
        // watcher further down.
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaHaoTextChanged'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        // Forwards only onTextChanged. A paste of five characters over two selected ones would
        // arrive as before 2 and count 5 at the paste position; beforeTextChanged and
        // afterTextChanged do nothing.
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
        // The parcel number field gets only a text watcher, so unbind() removes only the watcher
        // from view2131230870.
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
        // One lookup feeds two handlers: a click goes to onBarcodeClick and each text change to
        // onBarcodeTextChanged.
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        // ButterKnife's debouncing listener shares one flag across all such listeners. A click
        // arriving before the main thread re-enables it after the previous click is dropped, so a
        // rapid double tap runs the handler once.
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
        // etDaofukuan is bound as a field only and has no handler.
        target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        // The collect-on-delivery field reacts to clicks only; its text changes are not forwarded.
        view = Utils.findRequiredView(source, R.id.et_daishoukuan, "field 'etDaishoukuan' and method 'onDaiShouKuanClick'");
        target.etDaishoukuan = Utils.castView(view, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDaiShouKuanClick(p0);
            }
        });
        // The save button is bound before the mobile field here; the binding order matters only
        // when a lookup fails, because every binding before the failing one is already applied.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSaveClick(p0);
            }
        });
        // The cast requires an AutoSendSmsMobileEditView at et_mobile; clicks and text changes go
        // to separate activity methods.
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
        // tvMixInfo is a MarqueeTextView bound as a field only, without any listener.
        target.tvMixInfo = Utils.findRequiredViewAsType(source, R.id.tv_mix_info, "field 'tvMixInfo'", MarqueeTextView.class);
        // btn_print has no activity field; the view is kept only so unbind() can remove its click
        // listener.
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
        // Reading the target into a local and then clearing the field makes a repeated unbind()
        // throw instead of nulling the fields twice.
        DaoJianShangJiaMixingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each activity view field is nulled, so the activity no longer holds widgets from its
        // layout after unbinding.
        target.tvExpressCompany = null;
        target.etHuojiahao = null;
        target.etBaoguohao = null;
        target.etYundanhao = null;
        target.etDaofukuan = null;
        target.etDaishoukuan = null;
        target.btnSave = null;
        target.etMobile = null;
        target.tvMixInfo = null;

        ((TextView) view2131230879).removeTextChangedListener(view2131230879TextWatcher);
        // Nulled after the removal above, which needs both the view and its watcher.
        view2131230879TextWatcher = null;
        view2131230879 = null;
        ((TextView) view2131230870).removeTextChangedListener(view2131230870TextWatcher);
        view2131230870TextWatcher = null;
        view2131230870 = null;
        // This view has both a click listener and a watcher; both must be removed before the
        // reference is dropped.
        view2131230893.setOnClickListener(null);
        ((TextView) view2131230893).removeTextChangedListener(view2131230893TextWatcher);
        view2131230893TextWatcher = null;
        view2131230893 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        // The mobile field likewise loses its click listener here and its watcher on the next
        // line.
        view2131230880.setOnClickListener(null);
        ((TextView) view2131230880).removeTextChangedListener(view2131230880TextWatcher);
        view2131230880TextWatcher = null;
        view2131230880 = null;
        // With this last listener cleared, no widget of the bound layout can reach the activity
        // any more.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}

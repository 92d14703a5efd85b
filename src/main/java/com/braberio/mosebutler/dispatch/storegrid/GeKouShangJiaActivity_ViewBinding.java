/*
 * Connects views in the activity's layout to fields of GeKouShangJiaActivity and routes click and
 * text-change events from those views to the activity's handler methods. The constructor looks up
 * each view by resource id, stores it on the activity, and attaches listeners that call the
 * activity back. It also keeps each view that got a listener, plus any TextWatcher, in its own
 * fields. unbind needs those fields to detach the same listener objects and then clear every
 * reference. It must run after construction and at most once.
 */
package com.braberio.mosebutler.dispatch.storegrid;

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

public class GeKouShangJiaActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value is how unbind detects that
     * the bindings were already cleared.
     */
    private GeKouShangJiaActivity target;

    /**
     * Each view that gets a listener is kept here so unbind can reach it even after the activity's
     * fields are nulled. The paired TextWatcher fields hold the exact instance that was added,
     * because removeTextChangedListener only removes that same object.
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
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window content.
     */
    public GeKouShangJiaActivity_ViewBinding(GeKouShangJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GeKouShangJiaActivity_ViewBinding(final GeKouShangJiaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is absent or the view has the wrong type.
        // The quoted text only names the binding in that failure message.
        target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpcom'", TextView.class);
        // A single lookup serves the field and both text callbacks, so the same view instance gets
        // the field and the watcher.
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao', method 'onHuoJiaTextChanged', and method 'onHuoJiaHaoTextChanged'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        view2131230879TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // On every text change both activity handlers run, onHuoJiaTextChanged first and then
            // onHuoJiaHaoTextChanged, with the same arguments.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onHuoJiaTextChanged(s, start, before, count);
                target.onHuoJiaHaoTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230879TextWatcher);
        // The field etGekou is bound to the view with id et_baoguohao; the field name and the id
        // differ, so search by id when tracing this view in the layout.
        view = Utils.findRequiredView(source, R.id.et_baoguohao, "field 'etGekou' and method 'onBaoGuoHaoTextChanged'");
        target.etGekou = Utils.castView(view, R.id.et_baoguohao, "field 'etGekou'", StdEditText.class);
        view2131230870 = view;
        view2131230870TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBaoGuoHaoTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230870TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao', method 'onBarcodeClick', and method 'onBarcodeTextChanged'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        // Clicks go through a debouncing listener, so a click that arrives while another debounced
        // click is still pending is dropped rather than delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarcodeClick(p0);
            }
        });
        view2131230893TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBarcodeTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230893TextWatcher);
        // Bound as a field only, with no listener, so unbind just nulls the activity field and
        // keeps no view reference for it.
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
        // This view gets both a click listener and a text watcher, so unbind must clear both.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onMobileTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131230880TextWatcher);
        // The save button is stored on the activity as btnSave and also sends its clicks to
        // onBtnSaveClick.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSaveClick(p0);
            }
        });
        // The print button is wired only to onPrintClick; no activity field receives it, so only
        // the local view field keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.btn_print, "method 'onPrintClick'");
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrintClick(p0);
            }
        });
    }

    /**
     * Detaches every listener added in the constructor and drops all references, so the views no
     * longer hold callbacks into the activity.
     */
    @Override
    public void unbind() {
        GeKouShangJiaActivity target = this.target;
        // A second call finds target null and throws instead of running a second cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the stored target first, so the binding counts as cleared even if a later step
        // throws.
        this.target = null;

        target.tvExpcom = null;
        target.etHuojiahao = null;
        target.etGekou = null;
        target.etYundanhao = null;
        target.etDaofukuan = null;
        target.etDaishoukuan = null;
        target.etMobile = null;
        target.btnSave = null;

        ((TextView) view2131230879).removeTextChangedListener(view2131230879TextWatcher);
        // The watcher reference is nulled only after removal, because the remove call above needs
        // the original instance.
        view2131230879TextWatcher = null;
        view2131230879 = null;
        ((TextView) view2131230870).removeTextChangedListener(view2131230870TextWatcher);
        view2131230870TextWatcher = null;
        view2131230870 = null;
        // Clearing the click listener drops the anonymous listener, which holds a reference to the
        // activity through target.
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
        // The print button has no activity field to null, so clearing its listener and the stored
        // view is its only cleanup.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}

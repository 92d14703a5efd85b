/*
 * Connects RealNameJiJianActivity's view fields and handlers to its layout. The constructor looks
 * up each required view by id and assigns it to the activity. It attaches debounced click
 * listeners to the waybill and freight fields and a text watcher to the destination field, keeping
 * those views so unbind can detach the listeners. unbind clears every field, removes the
 * listeners, and can run only once.
 */
package com.braberio.mosebutler.sendpieces.rnsend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class RealNameJiJianActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private RealNameJiJianActivity target;

    /**
     * Kept so unbind can detach the listeners attached to these views.
     */
    private View etDestView;
    private TextWatcher etDestTextWatcher;
    private View etYundanhaoView;
    private View etYunfeiView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    public RealNameJiJianActivity_ViewBinding(RealNameJiJianActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameJiJianActivity_ViewBinding(final RealNameJiJianActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted description when the
        // id is absent or the view has another type. A layout missing one of these views therefore
        // fails at bind time.
        target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        etYundanhaoView = view;
        // A tap on the waybill field runs onBarcodeClick, which validates the number; the
        // debouncing listener ignores a repeated tap until the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarcodeClick(v);
            }
        });
        target.etTelphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'etTelphone'", NumberSoundEditText.class);
        view = Utils.findRequiredView(source, R.id.et_dest, "field 'etDest' and method 'onDestTextChange'");
        target.etDest = Utils.castView(view, R.id.et_dest, "field 'etDest'", StdEditText.class);
        etDestView = view;
        // Only onTextChanged forwards to the activity, so the destination lookup runs on every
        // change, including setText calls the activity makes itself.
        etDestTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onDestTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(etDestTextWatcher);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", StdEditText.class);
        view = Utils.findRequiredView(source, R.id.et_yunfei, "field 'etYunfei' and method 'onFreightClick'");
        target.etYunfei = Utils.castView(view, R.id.et_yunfei, "field 'etYunfei'", StdEditText.class);
        etYunfeiView = view;
        // A tap on the freight field moves focus to the save button through onFreightClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFreightClick(v);
            }
        });
        target.rgPayMode = Utils.findRequiredViewAsType(source, R.id.rg_pay_mode, "field 'rgPayMode'", RadioGroup.class);
        target.cbYunfeidaofu = Utils.findRequiredViewAsType(source, R.id.cb_yunfeidaofu, "field 'cbYunfeidaofu'", CheckBox.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tvDest'", TextView.class);
    }

    @Override
    public void unbind() {
        RealNameJiJianActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExpressCompany = null;
        target.etYundanhao = null;
        target.etTelphone = null;
        target.etDest = null;
        target.etWeight = null;
        target.etYunfei = null;
        target.rgPayMode = null;
        target.cbYunfeidaofu = null;
        target.btnSave = null;
        target.tvDest = null;

        // Detaching the listeners drops the references these views hold to the activity.
        etYundanhaoView.setOnClickListener(null);
        etYundanhaoView = null;
        ((TextView) etDestView).removeTextChangedListener(etDestTextWatcher);
        etDestTextWatcher = null;
        etDestView = null;
        etYunfeiView.setOnClickListener(null);
        etYunfeiView = null;
    }
}

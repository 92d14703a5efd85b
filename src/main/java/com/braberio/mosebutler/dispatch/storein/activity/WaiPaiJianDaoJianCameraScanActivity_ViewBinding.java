/*
 * Connects the activity's view fields to layout views by id and wires the telephone field's
 * listeners, then undoes it all in unbind. Lookups use Utils.findRequiredView and
 * findRequiredViewAsType, which fail when an id is missing or has the wrong type. The telephone
 * view gets a debounced click listener that forwards to onPhoneClick and a TextWatcher that
 * forwards only onTextChanged to onMobileTextChanged; both are kept in fields so unbind can detach
 * them.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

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

public class WaiPaiJianDaoJianCameraScanActivity_ViewBinding implements Unbinder {
    private WaiPaiJianDaoJianCameraScanActivity target;

    private View viewEtTelphone;
    private TextWatcher etTelphoneTextWatcher;

    public WaiPaiJianDaoJianCameraScanActivity_ViewBinding(WaiPaiJianDaoJianCameraScanActivity target) {
        // Searches the window's decor view, so it finds the views only after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public WaiPaiJianDaoJianCameraScanActivity_ViewBinding(final WaiPaiJianDaoJianCameraScanActivity target, View source) {
        this.target = target;

        target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);

        // One lookup serves the field and both listeners; the view is kept so unbind can detach
        // them.
        View view = Utils.findRequiredView(source, R.id.et_telphone, "field 'etTelphone', method 'onPhoneClick', and method 'onMobileTextChanged'");
        target.etTelphone = Utils.castView(view, R.id.et_telphone, "field 'etTelphone'", NumberSoundEditText.class);
        viewEtTelphone = view;
        // The debouncing listener filters rapid repeat clicks before calling onPhoneClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick(p0);
            }
        });
        etTelphoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text each time, so the length check in
                // onMobileTextChanged sees the full number.
                target.onMobileTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etTelphoneTextWatcher);


        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);

        target.etDaofukuan = Utils.findRequiredViewAsType(source, R.id.et_daofukuan, "field 'etDaofukuan'", StdEditText.class);
        target.etDaishoukuan = Utils.findRequiredViewAsType(source, R.id.et_daishoukuan, "field 'etDaishoukuan'", StdEditText.class);

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WaiPaiJianDaoJianCameraScanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExpressCompany = null;
        target.etHuojiahao = null;
        target.etTelphone = null;
        target.phoneLayout = null;
        target.etDaofukuan = null;

        target.etDaishoukuan = null;
        target.tvTip = null;

        target.recyclerView = null;

        // Listeners are detached before the references are dropped, so the view no longer calls
        // into the activity.
        viewEtTelphone.setOnClickListener(null);
        ((TextView) viewEtTelphone).removeTextChangedListener(etTelphoneTextWatcher);
        etTelphoneTextWatcher = null;
        viewEtTelphone = null;
    }
}

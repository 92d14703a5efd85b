/*
 * Binds the views of SelectWaiPaiJianHuoJiaActivity for ButterKnife. The constructor finds each
 * view in the source root, writes it into the activity's fields, and attaches debounced click
 * listeners to both the code field and the Next button, so either one calls onBtnCLick. unbind
 * reverses this: it nulls the activity fields and detaches the listeners.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class SelectWaiPaiJianHuoJiaActivity_ViewBinding implements Unbinder {
    private SelectWaiPaiJianHuoJiaActivity target;

    private View etHuojiahaoView;
    private View btnNextView;

    public SelectWaiPaiJianHuoJiaActivity_ViewBinding(SelectWaiPaiJianHuoJiaActivity target) {
        // With no explicit root, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SelectWaiPaiJianHuoJiaActivity_ViewBinding(final SelectWaiPaiJianHuoJiaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the described field when the id is
        // absent from the layout, so a layout change shows up at bind time.
        target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tvExpcom, "field 'tvExpcom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onBtnCLick'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        etHuojiahaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnCLick'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnCLick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectWaiPaiJianHuoJiaActivity target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExpcom = null;
        target.etHuojiahao = null;

        // The anonymous listeners capture target, so detaching them releases the activity.
        etHuojiahaoView.setOnClickListener(null);
        etHuojiahaoView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

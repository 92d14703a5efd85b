/*
 * Connects StorePutInputHuoJiaActivity's fields to its layout and sends clicks on both the shelf
 * field and the next button to the same onBtnCLick method. unbind clears the fields and detaches
 * both click listeners, and it may be called only once.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class StorePutInputHuoJiaActivity_ViewBinding implements Unbinder {
    private StorePutInputHuoJiaActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View view2131230879;
    private View view2131230790;

    @UiThread
    public StorePutInputHuoJiaActivity_ViewBinding(StorePutInputHuoJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePutInputHuoJiaActivity_ViewBinding(final StorePutInputHuoJiaActivity target, View source) {
        this.target = target;

        View view;
        target.tvExpcom = Utils.findRequiredViewAsType(source, R.id.tvExpcom, "field 'tvExpcom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onBtnCLick'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        // The debouncing listener ignores clicks that follow too closely after one just handled,
        // so a double tap cannot run the check and start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCLick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The button has no field of its own; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnCLick'");
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCLick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StorePutInputHuoJiaActivity target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExpcom = null;
        target.etHuojiahao = null;
        target.recyclerView = null;

        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
    }
}

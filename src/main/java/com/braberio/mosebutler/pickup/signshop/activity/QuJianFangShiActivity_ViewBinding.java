/*
 * Binds QuJianFangShiActivity's two buttons to its fields and sends clicks on both to its single
 * onBtnClick handler. The constructor finds each view in the source tree and casts it to Button.
 * It stores the button on the target and keeps its own reference to the view so unbind can detach
 * the listener later. A second call to unbind throws, because the first call clears the target.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class QuJianFangShiActivity_ViewBinding implements Unbinder {
    private QuJianFangShiActivity target;

    private View view2131230810;
    private View view2131230797;

    public QuJianFangShiActivity_ViewBinding(QuJianFangShiActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public QuJianFangShiActivity_ViewBinding(final QuJianFangShiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_yanzhengma, "field 'btnYanzhengma' and method 'onBtnClick'");
        target.btnYanzhengma = Utils.castView(view, R.id.btn_yanzhengma, "field 'btnYanzhengma'", Button.class);
        view2131230810 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched, so a fast double tap calls onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scandan, "field 'btnScandan' and method 'onBtnClick'");
        target.btnScandan = Utils.castView(view, R.id.btn_scandan, "field 'btnScandan'", Button.class);
        view2131230797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuJianFangShiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnYanzhengma = null;
        target.btnScandan = null;

        // Listeners are removed through the held view references because the target's button
        // fields were already set to null above.
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230797.setOnClickListener(null);
        view2131230797 = null;
    }
}

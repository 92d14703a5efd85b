/*
 * Connects QuickSjInputActivity's fields to the views in its layout and routes text changes in the
 * shelf and parcel fields to its two handler methods. The constructor looks up each view under the
 * given root and stores the view with its watcher. unbind later detaches the watchers and clears
 * the activity's fields, and the same instance can be unbound only once.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class QuickSjInputActivity_ViewBinding implements Unbinder {
    private QuickSjInputActivity target;

    /**
     * Views and watchers are kept so unbind can remove exactly the listeners added here.
     */
    private View view2131230879;
    private TextWatcher view2131230879TextWatcher;
    private View view2131230870;
    private TextWatcher view2131230870TextWatcher;

    @UiThread
    public QuickSjInputActivity_ViewBinding(QuickSjInputActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickSjInputActivity_ViewBinding(final QuickSjInputActivity target, View source) {
        this.target = target;

        View view;
        target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        // A required lookup fails with an exception if the layout lacks the view, and the message
        // names the field and method.
        view = Utils.findRequiredView(source, R.id.et_huojiahao, "field 'etHuojiahao' and method 'onHuoJiaHaoTextChanged'");
        target.etHuojiahao = Utils.castView(view, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
        view2131230879 = view;
        // Only onTextChanged is forwarded and the before and after callbacks are left empty, so
        // the handlers see each change as it happens.
        view2131230879TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onHuoJiaHaoTextChanged(p0, p1, p2, p3);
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
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onBaoGuoHaoTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131230870TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickSjInputActivity target = this.target;
        // A second call finds target null and throws, which also stops the listeners from being
        // removed twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views after unbinding.
        target.tvExpressCompany = null;
        target.etHuojiahao = null;
        target.etBaoguohao = null;

        ((TextView) view2131230879).removeTextChangedListener(view2131230879TextWatcher);
        view2131230879TextWatcher = null;
        view2131230879 = null;
        ((TextView) view2131230870).removeTextChangedListener(view2131230870TextWatcher);
        view2131230870TextWatcher = null;
        view2131230870 = null;
    }
}

/*
 * Connects HuoJiaQuJianActivity's view fields and handlers to its layout. Each view is looked up
 * by id and cast, failing if it is missing or of the wrong type. Clicks on the code field and the
 * query button both go to onBtnClick, list item clicks go to onListViewItemClick, and clicks on
 * the waybill field go to onBarcodeClick. Every view that gets a listener is also kept in a field
 * so unbind can detach it. unbind works once: it nulls the activity's fields and clears the
 * listeners.
 */
package com.braberio.mosebutler.pickup.signbranch.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;

public class HuoJiaQuJianActivity_ViewBinding implements Unbinder {
    private HuoJiaQuJianActivity target;

    /**
     * Kept only so unbind can clear the listeners set on these views.
     */
    private View view2131230873;
    private View view2131230792;
    private View view2131230952;
    private View view2131230893;

    public HuoJiaQuJianActivity_ViewBinding(HuoJiaQuJianActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public HuoJiaQuJianActivity_ViewBinding(final HuoJiaQuJianActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onBtnClick'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", NumberSoundEditText.class);
        view2131230873 = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, which stops one tap
        // from starting two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onBtnClick'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        view2131230792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // tvDaiQujian gets no listener, so it is not kept for unbind.
        target.tvDaiQujian = Utils.findRequiredViewAsType(source, R.id.tv_dai_qujian, "field 'tvDaiQujian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onListViewItemClick'");
        target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
        view2131230952 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onListViewItemClick(p0, p1, p2, p3);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_yundanhao, "field 'etYundanhao' and method 'onBarcodeClick'");
        target.etYundanhao = Utils.castView(view, R.id.et_yundanhao, "field 'etYundanhao'", StdEditText.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarcodeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HuoJiaQuJianActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.btnQuery = null;
        target.tvDaiQujian = null;
        target.listView = null;
        target.etYundanhao = null;

        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230792.setOnClickListener(null);
        view2131230792 = null;
        ((AdapterView<?>) view2131230952).setOnItemClickListener(null);
        view2131230952 = null;
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
    }
}

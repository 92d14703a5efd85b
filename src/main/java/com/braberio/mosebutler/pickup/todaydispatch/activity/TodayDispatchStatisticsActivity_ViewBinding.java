/*
 * Generated ButterKnife binder that looks up the three statistics views by id and writes them into
 * the activity's fields. unbind later nulls them.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class TodayDispatchStatisticsActivity_ViewBinding implements Unbinder {
    private TodayDispatchStatisticsActivity target;

    public TodayDispatchStatisticsActivity_ViewBinding(TodayDispatchStatisticsActivity target) {
        // With no root view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TodayDispatchStatisticsActivity_ViewBinding(TodayDispatchStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout.
        target.tvStatisticsTotal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_total, "field 'tvStatisticsTotal'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        TodayDispatchStatisticsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatisticsTotal = null;
        target.recyclerView = null;
        target.tvTip = null;
    }
}

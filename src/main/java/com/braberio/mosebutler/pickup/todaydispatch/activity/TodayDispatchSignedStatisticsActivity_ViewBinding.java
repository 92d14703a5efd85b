/*
 * Binds the three view fields of TodayDispatchSignedStatisticsActivity to the layout by id, and
 * nulls them again in unbind.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class TodayDispatchSignedStatisticsActivity_ViewBinding implements Unbinder {
    private TodayDispatchSignedStatisticsActivity target;

    /**
     * Searches from the window's decor view; any missing or mistyped view throws at bind time, not
     * later when the field is used.
     */
    public TodayDispatchSignedStatisticsActivity_ViewBinding(TodayDispatchSignedStatisticsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public TodayDispatchSignedStatisticsActivity_ViewBinding(TodayDispatchSignedStatisticsActivity target, View source) {
        this.target = target;

        target.tvSignedTotal = Utils.findRequiredViewAsType(source, R.id.tv_signed_total, "field 'tvSignedTotal'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        TodayDispatchSignedStatisticsActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSignedTotal = null;
        target.recyclerView = null;
        target.tvTip = null;
    }
}

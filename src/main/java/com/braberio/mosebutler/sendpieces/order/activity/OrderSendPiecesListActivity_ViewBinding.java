/*
 * Looks up the tab layout and pager by id under a root view and assigns them into the activity's
 * fields. It fails if either view is absent or of the wrong type. unbind nulls both fields again.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OrderSendPiecesListActivity_ViewBinding implements Unbinder {
    private OrderSendPiecesListActivity target;

    @UiThread
    public OrderSendPiecesListActivity_ViewBinding(OrderSendPiecesListActivity target) {
        // With only the activity given, the whole window's decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSendPiecesListActivity_ViewBinding(OrderSendPiecesListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPages = Utils.findRequiredViewAsType(source, R.id.view_pages, "field 'viewPages'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderSendPiecesListActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPages = null;
    }
}

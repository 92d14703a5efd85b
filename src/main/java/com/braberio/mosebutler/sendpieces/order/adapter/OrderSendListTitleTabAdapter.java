/*
 * Feeds a pager from a list of OrderTabItem entries: the fragment and the tab title for a position
 * both come from the item at that index, and the page count is the list size.
 */
package com.braberio.mosebutler.sendpieces.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braberio.mosebutler.sendpieces.order.OrderTabItem;

import java.util.List;

public class OrderSendListTitleTabAdapter extends FragmentPagerAdapter {
    /**
     * Kept as the caller's own list rather than a copy, so getCount reads its size at each call.
     */
    private List<OrderTabItem> orderTabItemList;

    public OrderSendListTitleTabAdapter(FragmentManager fm, List<OrderTabItem> orderTabItemList) {
        super(fm);
        this.orderTabItemList = orderTabItemList;
    }

    @Override
    public Fragment getItem(int position) {
        return orderTabItemList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return orderTabItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return orderTabItemList.get(position).getTitle();
    }
}

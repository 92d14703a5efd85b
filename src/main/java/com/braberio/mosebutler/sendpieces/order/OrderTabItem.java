package com.braberio.mosebutler.sendpieces.order;

import android.support.v4.app.Fragment;

/**
 * One tab of the order list: its title and the fragment shown for it.
 */
public class OrderTabItem {

    private String title;
    private Fragment fragment;

    public OrderTabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

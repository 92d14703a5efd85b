package com.braberio.mosebutler.pickup.todaydispatch.bean;

import android.support.v4.app.Fragment;

/**
 * One page of the today's-dispatch pager: its tab title and the fragment shown for it.
 */
public class FragmentBean {

    private String title;
    private Fragment fragment;

    public FragmentBean(String title, Fragment fragment) {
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

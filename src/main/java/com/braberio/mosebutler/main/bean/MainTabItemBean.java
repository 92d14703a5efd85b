/*
 * Holds the data for one main-screen tab: an icon resource id, a display name and the Fragment
 * shown for that tab, all set in the constructor and replaceable through setters.
 */
package com.braberio.mosebutler.main.bean;

import android.support.v4.app.Fragment;

public class MainTabItemBean {
    private int tabItemResId;
    private String tabItemName;
    /**
     * The same Fragment object is returned by getFragment until setFragment replaces it.
     */
    private Fragment fragment;
    public MainTabItemBean(int tabItemResId,String tabItemName,Fragment fragment) {
        this.tabItemResId = tabItemResId;
        this.tabItemName = tabItemName;
        this.fragment = fragment;
    }

    public int getTabItemResId() {
        return tabItemResId;
    }

    public void setTabItemResId(int tabItemResId) {
        this.tabItemResId = tabItemResId;
    }

    public String getTabItemName() {
        return tabItemName;
    }

    public void setTabItemName(String tabItemName) {
        this.tabItemName = tabItemName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}

package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braberio.mosebutler.pickup.todaydispatch.bean.FragmentBean;

import java.util.List;

/**
 * 今日派件的分页适配器: each FragmentBean gives one page and its tab title, in list order.
 */
public class DispatchFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<FragmentBean> fragmentBeans;

    public DispatchFragmentPagerAdapter(FragmentManager fm, List<FragmentBean> fragmentBeans) {
        super(fm);
        this.fragmentBeans = fragmentBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentBeans.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TabLayout.setupWithViewPager reads the tab texts from here.
        return fragmentBeans.get(position).getTitle();
    }
}

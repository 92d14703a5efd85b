/*
 * Shows dispatch records for today, yesterday and the day before as three swipeable tabs. onCreate
 * sets the layout, binds views through ButterKnife and sets the toolbar before init runs, because
 * init uses the bound viewPager and tabLayout. Each tab title is a DateEnum label followed by 派件,
 * and the order of the fragment list decides the tab order.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.pickup.todaydispatch.DateEnum;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.DispatchFragmentPagerAdapter;
import com.braberio.mosebutler.pickup.todaydispatch.bean.FragmentBean;
import com.braberio.mosebutler.pickup.todaydispatch.fragment.BeforeYesterdayDispatchFragment;
import com.braberio.mosebutler.pickup.todaydispatch.fragment.TodayDispatchFragment;
import com.braberio.mosebutler.pickup.todaydispatch.fragment.YesterdayDispatchFragment;

import java.util.ArrayList;
import java.util.List;

public class TodayDispatchActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the title and fragment for each page in tab order; init fills it once and hands it to
     * the pager adapter.
     */
    private List<FragmentBean> fragmentBeans = new ArrayList<FragmentBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_td);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.menu_today_dispatch), true);

        init();
    }

    private void init(){
        // The order here fixes the tabs: index 0 is today, 1 is yesterday and 2 is the day before,
        // titled 今天派件, 昨天派件 and 前天派件.
        fragmentBeans.add(new FragmentBean(DateEnum.today.getName()+"派件", new TodayDispatchFragment()));
        fragmentBeans.add(new FragmentBean(DateEnum.yesterday.getName()+"派件", new YesterdayDispatchFragment()));
        fragmentBeans.add(new FragmentBean(DateEnum.beforeYesterday.getName()+"派件", new BeforeYesterdayDispatchFragment()));

        //初始化FragmentPagerAdapter，并为ViewPager设置Adapter
        DispatchFragmentPagerAdapter adapter = new DispatchFragmentPagerAdapter(getSupportFragmentManager(), fragmentBeans);
        // The adapter must be set before setupWithViewPager below, which builds one tab per page
        // of this adapter.
        viewPager.setAdapter(adapter);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //TabLayout的模式：MODE_FIXED    MODE_SCROLLABLE   如果是MODE_FIXED，tab会均分屏幕宽度，如果是MODE_SCROLLABLE，则tab的宽度由内容即标题文字宽度来定。
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //使用TabLayout和ViewPager相关联
        tabLayout.setupWithViewPager(viewPager);
    }





}

/*
 * Connects TodayDispatchActivity's tabLayout and viewPager fields to views in its layout, and
 * clears them on unbind.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class TodayDispatchActivity_ViewBinding implements Unbinder {
  private TodayDispatchActivity target;

  @UiThread
  public TodayDispatchActivity_ViewBinding(TodayDispatchActivity target) {
    // Uses the window's decor view as the root that is searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayDispatchActivity_ViewBinding(TodayDispatchActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, and the error names the quoted field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TodayDispatchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

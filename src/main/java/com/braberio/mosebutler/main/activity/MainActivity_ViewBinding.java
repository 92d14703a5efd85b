/*
 * Connects MainActivity's two view fields to the layout's view pager and bottom navigation bar,
 * and clears them on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view.
 */
package com.braberio.mosebutler.main.activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The lookup throws instead of leaving the field null when the id is absent or the view has
    // another type. The quoted field name is used in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomNacigationView = Utils.findRequiredViewAsType(source, R.id.bottomNacigationView, "field 'bottomNacigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNacigationView = null;
  }
}

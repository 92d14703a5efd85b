/*
 * Binds BlueSettingActivity's fields to views found under a root view, and routes clicks on both
 * buttons to its onBtnClick. Required lookups fail at bind time if an id is missing or has a
 * different view type. unbind nulls the fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class BlueSettingActivity_ViewBinding implements Unbinder {
  private BlueSettingActivity target;

  private View viewBtnSetting;

  private View viewBtnTest;

  public BlueSettingActivity_ViewBinding(BlueSettingActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BlueSettingActivity_ViewBinding(final BlueSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each button is both a field and a click source, so the found view is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onBtnClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onBtnClick'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    viewBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The remaining views are plain fields with no listeners attached.
    target.spPairDevice = Utils.findRequiredViewAsType(source, R.id.sp_pair_device, "field 'spPairDevice'", Spinner.class);
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    target.rbClose = Utils.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RadioButton.class);
    target.rgEnable = Utils.findRequiredViewAsType(source, R.id.rg_enable, "field 'rgEnable'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BlueSettingActivity target = this.target;
    // this.target is cleared on the next line, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSetting = null;
    target.btnTest = null;
    target.spPairDevice = null;
    target.rbOpen = null;
    target.rbClose = null;
    target.rgEnable = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable.
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
  }
}

/*
 * Wires PickupCodePrintSettingActivity to its layout. It fills the three view fields, attaches a
 * switch listener and three click listeners that forward to the activity's annotated methods, and
 * undoes all of it in unbind. Each view with a listener is also kept in a field here, because
 * unbind needs it to remove the listener and the item views have no field on the activity.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class PickupCodePrintSettingActivity_ViewBinding implements Unbinder {
  private PickupCodePrintSettingActivity target;

  private View switchAutoView;
  private View itemPrintBluePairView;
  private View itemPrintDeviceView;
  private View itemPrintTemplateView;

  public PickupCodePrintSettingActivity_ViewBinding(PickupCodePrintSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickupCodePrintSettingActivity_ViewBinding(final PickupCodePrintSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrintDevice = Utils.findRequiredViewAsType(source, R.id.tv_print_device, "field 'tvPrintDevice'", TextView.class);
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_print_template, "field 'tvTemplate'", TextView.class);
    // The switch is looked up once and serves both as the switchAuto field and as the view whose
    // check changes call onAutoChanged.
    view = Utils.findRequiredView(source, R.id.switch_auto, "field 'switchAuto' and method 'onAutoChanged'");
    target.switchAuto = Utils.castView(view, R.id.switch_auto, "field 'switchAuto'", SwitchCompat.class);
    switchAutoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_print_blue_pair, "method 'onBluePairClick'");
    itemPrintBluePairView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handed back
    // to the main loop, so a fast double tap usually runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluePairClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_print_device, "method 'onPrinterDeviceClick'");
    itemPrintDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrinterDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_print_template, "method 'onPrinterTemplateClick'");
    itemPrintTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrinterTemplateClick();
      }
    });
  }

  @Override
  public void unbind() {
    PickupCodePrintSettingActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrintDevice = null;
    target.tvTemplate = null;
    target.switchAuto = null;

    ((CompoundButton) switchAutoView).setOnCheckedChangeListener(null);
    switchAutoView = null;
    itemPrintBluePairView.setOnClickListener(null);
    itemPrintBluePairView = null;
    itemPrintDeviceView.setOnClickListener(null);
    itemPrintDeviceView = null;
    itemPrintTemplateView.setOnClickListener(null);
    itemPrintTemplateView = null;
  }
}

/*
 * Binds the switch settings activity's views and routes the checked-change events of four switches
 * to its handler methods. For each switch, the constructor finds the view, casts and assigns it,
 * keeps the raw view in a field and attaches a listener that forwards the button and its new
 * state. The three radio views are only assigned. unbind nulls the activity's fields, then
 * detaches each listener through the kept views and drops them.
 */
package com.braberio.mosebutler.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SwitchSettingActivity_ViewBinding implements Unbinder {
  private SwitchSettingActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still detach the listeners after
   * those fields are nulled.
   */
  private View switchSoftInputView;
  private View switchX7SfzView;
  private View switchGpsView;
  private View switchSpotPhoneView;

  @UiThread
  public SwitchSettingActivity_ViewBinding(SwitchSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSettingActivity_ViewBinding(final SwitchSettingActivity target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps, so the same view can fill the field and
    // also receive the listener. The description names both the field and the method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.switch_soft_input, "field 'switchSoftInput' and method 'onSoftInputCheckedChanged'");
    target.switchSoftInput = Utils.castView(view, R.id.switch_soft_input, "field 'switchSoftInput'", SwitchCompat.class);
    switchSoftInputView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSoftInputCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_x7_sfz, "field 'switchX7Sfz' and method 'onX7SfzCheckedChanged'");
    target.switchX7Sfz = Utils.castView(view, R.id.switch_x7_sfz, "field 'switchX7Sfz'", SwitchCompat.class);
    switchX7SfzView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onX7SfzCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_gps, "field 'switchGps' and method 'onGpsCheckedChanged'");
    target.switchGps = Utils.castView(view, R.id.switch_gps, "field 'switchGps'", SwitchCompat.class);
    switchGpsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGpsCheckedChanged(p0, p1);
      }
    });
    // The radio views get no listener here; the activity attaches its own group listener in
    // onCreate.
    target.rbZxing = Utils.findRequiredViewAsType(source, R.id.rb_zxing, "field 'rbZxing'", RadioButton.class);
    target.rbZbar = Utils.findRequiredViewAsType(source, R.id.rb_zbar, "field 'rbZbar'", RadioButton.class);
    target.rgQrScan = Utils.findRequiredViewAsType(source, R.id.rg_qr_scan, "field 'rgQrScan'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.switch_spot_phone, "field 'switchSpotPhone' and method 'onSpotPhoneChanged'");
    target.switchSpotPhone = Utils.castView(view, R.id.switch_spot_phone, "field 'switchSpotPhone'", SwitchCompat.class);
    switchSpotPhoneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSpotPhoneChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSettingActivity target = this.target;
    // Throws on a second call, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSoftInput = null;
    target.switchX7Sfz = null;
    target.switchGps = null;
    target.rbZxing = null;
    target.rbZbar = null;
    target.rgQrScan = null;
    // The listeners are removed next through the kept views, so the switches no longer call into
    // the released activity.
    target.switchSpotPhone = null;

    ((CompoundButton) switchSoftInputView).setOnCheckedChangeListener(null);
    switchSoftInputView = null;
    ((CompoundButton) switchX7SfzView).setOnCheckedChangeListener(null);
    switchX7SfzView = null;
    ((CompoundButton) switchGpsView).setOnCheckedChangeListener(null);
    switchGpsView = null;
    ((CompoundButton) switchSpotPhoneView).setOnCheckedChangeListener(null);
    switchSpotPhoneView = null;
  }
}

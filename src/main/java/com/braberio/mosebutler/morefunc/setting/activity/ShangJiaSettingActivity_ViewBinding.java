/*
 * Binds ShangJiaSettingActivity's two radio buttons and their group from the layout, and clears
 * the fields on unbind.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class ShangJiaSettingActivity_ViewBinding implements Unbinder {
  private ShangJiaSettingActivity target;

  public ShangJiaSettingActivity_ViewBinding(ShangJiaSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShangJiaSettingActivity_ViewBinding(ShangJiaSettingActivity target, View source) {
    this.target = target;

    target.rbPkAllow = Utils.findRequiredViewAsType(source, R.id.rb_pk_allow, "field 'rbPkAllow'", RadioButton.class);
    target.rbPkForbid = Utils.findRequiredViewAsType(source, R.id.rb_pk_forbid, "field 'rbPkForbid'", RadioButton.class);
    // Each lookup is required, so a layout lacking one of these ids fails at bind time instead of
    // leaving a null field.
    target.rgPk = Utils.findRequiredViewAsType(source, R.id.rg_pk, "field 'rgPk'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ShangJiaSettingActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPkAllow = null;
    target.rbPkForbid = null;
    target.rgPk = null;
  }
}

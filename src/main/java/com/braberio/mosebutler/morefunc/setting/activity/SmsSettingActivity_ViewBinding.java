/*
 * Binds SmsSettingActivity's two radio groups and their four buttons from the layout, and nulls
 * all six fields on unbind.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SmsSettingActivity_ViewBinding implements Unbinder {
  private SmsSettingActivity target;

  public SmsSettingActivity_ViewBinding(SmsSettingActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmsSettingActivity_ViewBinding(SmsSettingActivity target, View source) {
    this.target = target;

    target.rbAssAllow = Utils.findRequiredViewAsType(source, R.id.rb_ass_allow, "field 'rbAssAllow'", RadioButton.class);
    target.rbAssForbid = Utils.findRequiredViewAsType(source, R.id.rb_ass_forbid, "field 'rbAssForbid'", RadioButton.class);
    // findRequiredViewAsType fails at bind time if an id is missing or the view has another type,
    // so no field is left null after a successful bind.
    target.rgAutoSendSms = Utils.findRequiredViewAsType(source, R.id.rg_auto_send_sms, "field 'rgAutoSendSms'", RadioGroup.class);
    target.rbSvsAllow = Utils.findRequiredViewAsType(source, R.id.rb_svs_allow, "field 'rbSvsAllow'", RadioButton.class);
    target.rbSvsForbid = Utils.findRequiredViewAsType(source, R.id.rb_svs_forbid, "field 'rbSvsForbid'", RadioButton.class);
    target.rgSendVoiceSms = Utils.findRequiredViewAsType(source, R.id.rg_send_voice_sms, "field 'rgSendVoiceSms'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SmsSettingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAssAllow = null;
    target.rbAssForbid = null;
    target.rgAutoSendSms = null;
    target.rbSvsAllow = null;
    target.rbSvsForbid = null;
    target.rgSendVoiceSms = null;
  }
}

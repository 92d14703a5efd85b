/*
 * Connects each @BindView field of OcrSpotSettingActivity to the matching view under a root view,
 * and clears those fields again in unbind. The one-argument constructor uses the activity's window
 * decor view as that root.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OcrSpotSettingActivity_ViewBinding implements Unbinder {
  private OcrSpotSettingActivity target;

  public OcrSpotSettingActivity_ViewBinding(OcrSpotSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OcrSpotSettingActivity_ViewBinding(OcrSpotSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails, citing the quoted field description, if the id is absent or the view has
    // the wrong type. A layout that drops one of these ids therefore breaks the screen at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rgMode = Utils.findRequiredViewAsType(source, R.id.rgMode, "field 'rgMode'", RadioGroup.class);
    target.rbMoxi = Utils.findRequiredViewAsType(source, R.id.rbMoxi, "field 'rbMoxi'", RadioButton.class);
    target.rbBaidu = Utils.findRequiredViewAsType(source, R.id.rbBaidu, "field 'rbBaidu'", RadioButton.class);
    target.rgDecodeMobile = Utils.findRequiredViewAsType(source, R.id.rgDecodeMobile, "field 'rgDecodeMobile'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OcrSpotSettingActivity target = this.target;
    // unbind works once only: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rgMode = null;
    target.rbMoxi = null;
    target.rbBaidu = null;
    target.rgDecodeMobile = null;
    target.checkbox = null;
  }
}

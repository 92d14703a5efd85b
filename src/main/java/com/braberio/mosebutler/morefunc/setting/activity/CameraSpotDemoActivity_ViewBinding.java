/*
 * Looks up CameraSpotDemoActivity's five views under a root view and assigns them to its fields;
 * unbind clears them and may run only once. No listeners are registered, so unbinding only nulls
 * fields.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.ocr.BarcodeOrMobileSpotView;

public class CameraSpotDemoActivity_ViewBinding implements Unbinder {
  private CameraSpotDemoActivity target;

  public CameraSpotDemoActivity_ViewBinding(CameraSpotDemoActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CameraSpotDemoActivity_ViewBinding(CameraSpotDemoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type.
    target.spotView = Utils.findRequiredViewAsType(source, R.id.spotView, "field 'spotView'", BarcodeOrMobileSpotView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rbBarcode = Utils.findRequiredViewAsType(source, R.id.rbBarcode, "field 'rbBarcode'", RadioButton.class);
    target.rbMobile = Utils.findRequiredViewAsType(source, R.id.rbMobile, "field 'rbMobile'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CameraSpotDemoActivity target = this.target;
    // this.target is cleared next, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spotView = null;
    target.listView = null;
    target.rbBarcode = null;
    target.rbMobile = null;
    target.radio = null;
  }
}

/*
 * Wires the tvTip view of RealNameModeSelectActivity and clears it on unbind. The one-argument
 * constructor uses the activity window's decor view as the root to search.
 */
package com.braberio.mosebutler.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class RealNameModeSelectActivity_ViewBinding implements Unbinder {
  private RealNameModeSelectActivity target;

  @UiThread
  public RealNameModeSelectActivity_ViewBinding(RealNameModeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameModeSelectActivity_ViewBinding(RealNameModeSelectActivity target, View source) {
    this.target = target;

    // Fails if the layout has no tvTip or it is not a TextView, so that layout must contain it.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameModeSelectActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}

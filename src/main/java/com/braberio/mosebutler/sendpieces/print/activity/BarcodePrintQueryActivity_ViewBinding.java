/*
 * Assigns BarcodePrintQueryActivity's tvStartTime and tvEndTime from the layout when
 * ButterKnife.bind runs, and nulls them on unbind so the activity no longer holds its views.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class BarcodePrintQueryActivity_ViewBinding implements Unbinder {
  private BarcodePrintQueryActivity target;

  public BarcodePrintQueryActivity_ViewBinding(BarcodePrintQueryActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BarcodePrintQueryActivity_ViewBinding(BarcodePrintQueryActivity target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BarcodePrintQueryActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}

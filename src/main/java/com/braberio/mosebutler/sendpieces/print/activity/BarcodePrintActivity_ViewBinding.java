/*
 * Fills BarcodePrintActivity's recyclerView field from the layout when ButterKnife.bind runs, and
 * clears it again on unbind.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class BarcodePrintActivity_ViewBinding implements Unbinder {
  private BarcodePrintActivity target;

  public BarcodePrintActivity_ViewBinding(BarcodePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarcodePrintActivity_ViewBinding(BarcodePrintActivity target, View source) {
    this.target = target;

    // Looks up R.id.recyclerView and casts it; the lookup throws if the layout lacks that view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BarcodePrintActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Binds the device RecyclerView of SelectBluePrinterActivity by id, using the decor view as root
 * when no view is given, and clears it on unbind. The lookup is required, so a layout without this
 * id fails at bind time.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SelectBluePrinterActivity_ViewBinding implements Unbinder {
  private SelectBluePrinterActivity target;

  public SelectBluePrinterActivity_ViewBinding(SelectBluePrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBluePrinterActivity_ViewBinding(SelectBluePrinterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBluePrinterActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

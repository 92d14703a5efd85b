/*
 * Wires the view fields of PrintActivity to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required and typed, so a layout missing one of these ids, or holding a
 * different view type under it, fails at bind time instead of leaving a null field.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  public PrintActivity_ViewBinding(PrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintActivity_ViewBinding(PrintActivity target, View source) {
    this.target = target;

    target.tvPrintName = Utils.findRequiredViewAsType(source, R.id.tvPrintName, "field 'tvPrintName'", TextView.class);
    target.tvPrintTemplate = Utils.findRequiredViewAsType(source, R.id.tvPrintTemplate, "field 'tvPrintTemplate'", TextView.class);
    target.switchReverse = Utils.findRequiredViewAsType(source, R.id.switch_reverse, "field 'switchReverse'", SwitchCompat.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btnQuery, "field 'btnQuery'", Button.class);
  }

  @Override
  public void unbind() {
    PrintActivity target = this.target;
    // Unbind may run only once; a second call throws because target was already cleared, and the
    // fields are then set to null so the activity drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrintName = null;
    target.tvPrintTemplate = null;
    target.switchReverse = null;
    target.tvInfo = null;
    target.btnQuery = null;
  }
}

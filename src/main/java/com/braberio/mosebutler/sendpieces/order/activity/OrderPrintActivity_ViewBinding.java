/*
 * Finds the four views of OrderPrintActivity by id under a root view and stores them in its
 * package-private fields; unbind sets those fields back to null. findRequiredViewAsType throws
 * when an id is missing or its view has another type, and the message names the field. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class OrderPrintActivity_ViewBinding implements Unbinder {
  private OrderPrintActivity target;

  public OrderPrintActivity_ViewBinding(OrderPrintActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPrintActivity_ViewBinding(OrderPrintActivity target, View source) {
    this.target = target;

    target.tvPrintName = Utils.findRequiredViewAsType(source, R.id.tvPrintName, "field 'tvPrintName'", TextView.class);
    target.tvPrintTemplate = Utils.findRequiredViewAsType(source, R.id.tvPrintTemplate, "field 'tvPrintTemplate'", TextView.class);
    target.switchReverse = Utils.findRequiredViewAsType(source, R.id.switch_reverse, "field 'switchReverse'", SwitchCompat.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrintName = null;
    target.tvPrintTemplate = null;
    target.switchReverse = null;
    target.tvInfo = null;
  }
}

/*
 * Binds the sign activity's five view fields with ButterKnife. The constructors look each view up
 * by id under a root view and assign it into the target's fields. unbind releases the target and
 * sets those same fields to null, and it can run only once per binding.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.SelectBatchSignExpcomPopWidowTextView;

public class TodayDispatchBrachDataBatchSignActivity_ViewBinding implements Unbinder {
  private TodayDispatchBrachDataBatchSignActivity target;

  @UiThread
  public TodayDispatchBrachDataBatchSignActivity_ViewBinding(
      TodayDispatchBrachDataBatchSignActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayDispatchBrachDataBatchSignActivity_ViewBinding(
      TodayDispatchBrachDataBatchSignActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted field text
    // names the field in that error.
    target.tvUnsignCount = Utils.findRequiredViewAsType(source, R.id.tv_unsign_count, "field 'tvUnsignCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SelectBatchSignExpcomPopWidowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayDispatchBrachDataBatchSignActivity target = this.target;
    // The target is cleared just below, so a second unbind call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnsignCount = null;
    target.recyclerView = null;
    target.tvSelectCount = null;
    target.tvTip = null;
    target.tvSort = null;
  }
}

/*
 * Connects four fields of TodayDispatchBatchSignActivity to the inflated layout: the unsigned
 * count, the selected count, the record list and the express-company selector. unbind nulls all
 * four again.
 */
package com.braberio.mosebutler.pickup.todaydispatch.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.widget.SelectBatchSignExpcomPopWidowTextView;

public class TodayDispatchBatchSignActivity_ViewBinding implements Unbinder {
  private TodayDispatchBatchSignActivity target;

  @UiThread
  public TodayDispatchBatchSignActivity_ViewBinding(TodayDispatchBatchSignActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayDispatchBatchSignActivity_ViewBinding(TodayDispatchBatchSignActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // expected type.
    target.tvUnsignCount = Utils.findRequiredViewAsType(source, R.id.tv_unsign_count, "field 'tvUnsignCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SelectBatchSignExpcomPopWidowTextView.class);
  }

  @Override
  public void unbind() {
    TodayDispatchBatchSignActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnsignCount = null;
    target.recyclerView = null;
    target.tvSelectCount = null;
    target.tvSort = null;
  }
}

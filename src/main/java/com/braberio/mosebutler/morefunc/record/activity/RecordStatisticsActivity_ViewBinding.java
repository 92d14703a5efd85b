/*
 * Assigns RecordStatisticsActivity's recyclerView and tvUnsend from views found by id, and nulls
 * them again on unbind.
 */
package com.braberio.mosebutler.morefunc.record.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class RecordStatisticsActivity_ViewBinding implements Unbinder {
  private RecordStatisticsActivity target;

  public RecordStatisticsActivity_ViewBinding(RecordStatisticsActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordStatisticsActivity_ViewBinding(RecordStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must hold both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUnsend = Utils.findRequiredViewAsType(source, R.id.tv_unsend, "field 'tvUnsend'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordStatisticsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvUnsend = null;
  }
}

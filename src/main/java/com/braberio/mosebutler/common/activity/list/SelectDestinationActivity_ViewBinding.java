/*
 * Binds SelectDestinationActivity.recyclerView to the required view with id recyclerView,
 * searching the window's decor view when no source view is passed, and clears the field again on
 * unbind.
 */
package com.braberio.mosebutler.common.activity.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SelectDestinationActivity_ViewBinding implements Unbinder {
  private SelectDestinationActivity target;

  public SelectDestinationActivity_ViewBinding(SelectDestinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDestinationActivity_ViewBinding(SelectDestinationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDestinationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

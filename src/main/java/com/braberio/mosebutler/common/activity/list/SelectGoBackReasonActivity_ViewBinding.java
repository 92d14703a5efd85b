/*
 * Connects SelectGoBackReasonActivity.recyclerView to the required view with id recyclerView,
 * searching the window's decor view when no source is passed, and detaches it in unbind.
 */
package com.braberio.mosebutler.common.activity.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SelectGoBackReasonActivity_ViewBinding implements Unbinder {
  private SelectGoBackReasonActivity target;

  public SelectGoBackReasonActivity_ViewBinding(SelectGoBackReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGoBackReasonActivity_ViewBinding(SelectGoBackReasonActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGoBackReasonActivity target = this.target;
    // Nulling target before the field is cleared makes a repeated unbind fail with
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

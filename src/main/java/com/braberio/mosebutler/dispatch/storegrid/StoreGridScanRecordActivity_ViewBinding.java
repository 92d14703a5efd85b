/*
 * Binds StoreGridScanRecordActivity's tvCount and recyclerView fields to the views with matching
 * ids under the window's decor view or a given root. unbind() nulls both fields and throws if
 * called a second time.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class StoreGridScanRecordActivity_ViewBinding implements Unbinder {
  private StoreGridScanRecordActivity target;

  public StoreGridScanRecordActivity_ViewBinding(StoreGridScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreGridScanRecordActivity_ViewBinding(StoreGridScanRecordActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreGridScanRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind() call hits the check above and throws.
    this.target = null;

    target.tvCount = null;
    target.recyclerView = null;
  }
}

/*
 * Connects the scan-record screen's count text and list to its fields and adds no listeners.
 * unbind clears both fields; a second call throws IllegalStateException.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class StoreBranchScanRecordActivity_ViewBinding implements Unbinder {
  private StoreBranchScanRecordActivity target;

  public StoreBranchScanRecordActivity_ViewBinding(StoreBranchScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreBranchScanRecordActivity_ViewBinding(StoreBranchScanRecordActivity target,
      View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // A missing or wrongly typed view makes this lookup throw, so the layout must contain both
    // ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreBranchScanRecordActivity target = this.target;
    // The target is read and cleared before the fields, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.recyclerView = null;
  }
}

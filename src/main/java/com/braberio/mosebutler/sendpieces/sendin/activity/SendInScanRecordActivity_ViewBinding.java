/*
 * Binds SendInScanRecordActivity's count label and record list through Butter Knife. A constructor
 * looks the views up and stores them in the activity's fields, and unbind clears those fields
 * again so the activity keeps no views after teardown.
 */
package com.braberio.mosebutler.sendpieces.sendin.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SendInScanRecordActivity_ViewBinding implements Unbinder {
  private SendInScanRecordActivity target;

  /**
   * Uses the window's decor view as the search root, so both views must be somewhere in the
   * activity's content.
   */
  public SendInScanRecordActivity_ViewBinding(SendInScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendInScanRecordActivity_ViewBinding(SendInScanRecordActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendInScanRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.recyclerView = null;
  }
}

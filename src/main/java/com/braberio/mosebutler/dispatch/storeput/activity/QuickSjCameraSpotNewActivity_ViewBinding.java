/*
 * Looks up the activity's list view and count label by id in the given view, or in the window's
 * decor view by default, and assigns them to its fields; the lookup fails if either view is
 * missing or of the wrong type. unbind nulls both fields.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class QuickSjCameraSpotNewActivity_ViewBinding implements Unbinder {
  private QuickSjCameraSpotNewActivity target;

  public QuickSjCameraSpotNewActivity_ViewBinding(QuickSjCameraSpotNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickSjCameraSpotNewActivity_ViewBinding(QuickSjCameraSpotNewActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tvScanCount, "field 'tvScanCount'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickSjCameraSpotNewActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvScanCount = null;
  }
}

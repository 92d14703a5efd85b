/*
 * Connects the recycler list and scan counter of a QuickSjCameraSpotActivity layout to the
 * activity's fields. unbind nulls them again and throws if called a second time.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class QuickSjCameraSpotActivity_ViewBinding implements Unbinder {
    private QuickSjCameraSpotActivity target;

    public QuickSjCameraSpotActivity_ViewBinding(QuickSjCameraSpotActivity quickSjCameraSpotActivity) {
        this(quickSjCameraSpotActivity, quickSjCameraSpotActivity.getWindow().getDecorView());
    }

    /**
     * Both lookups throw if an id is missing or has the wrong type, so the activity never sees
     * these fields as null between bind and unbind.
     */
    public QuickSjCameraSpotActivity_ViewBinding(QuickSjCameraSpotActivity quickSjCameraSpotActivity, View view) {
        this.target = quickSjCameraSpotActivity;
        quickSjCameraSpotActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        quickSjCameraSpotActivity.tvScanCount = Utils.findRequiredViewAsType(view, R.id.tvScanCount, "field 'tvScanCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Target is copied and then nulled, which makes any later unbind call fail the guard.
        QuickSjCameraSpotActivity quickSjCameraSpotActivity = target;
        if (quickSjCameraSpotActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        quickSjCameraSpotActivity.recyclerView = null;
        quickSjCameraSpotActivity.tvScanCount = null;
    }
}

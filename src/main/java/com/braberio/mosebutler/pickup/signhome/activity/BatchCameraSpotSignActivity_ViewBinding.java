/*
 * ButterKnife view binding for the batch-signing activity. It looks up the recycler view and the
 * download button by id in a root view and assigns them to the activity's fields, throwing if
 * either is missing. unbind later clears both fields.
 */
package com.braberio.mosebutler.pickup.signhome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class BatchCameraSpotSignActivity_ViewBinding implements Unbinder {
	private BatchCameraSpotSignActivity target;

	public BatchCameraSpotSignActivity_ViewBinding(BatchCameraSpotSignActivity target) {
		// With no root given, the views are searched in the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public BatchCameraSpotSignActivity_ViewBinding(BatchCameraSpotSignActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", Button.class);
	}

	@Override
	public void unbind() {
		BatchCameraSpotSignActivity target = this.target;
		// A second unbind throws, because the first call drops the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.btnDownload = null;
	}
}

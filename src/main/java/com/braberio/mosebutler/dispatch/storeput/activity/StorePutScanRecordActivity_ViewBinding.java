/*
 * Finds the count label and the record list in StorePutScanRecordActivity's layout and assigns
 * them to its fields; unbind clears both fields and may run only once.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class StorePutScanRecordActivity_ViewBinding implements Unbinder {
    private StorePutScanRecordActivity target;

    @UiThread
    public StorePutScanRecordActivity_ViewBinding(StorePutScanRecordActivity target) {
        // Without an explicit root, lookups start at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePutScanRecordActivity_ViewBinding(StorePutScanRecordActivity target, View source) {
        this.target = target;

        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorePutScanRecordActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.recyclerView = null;
    }
}

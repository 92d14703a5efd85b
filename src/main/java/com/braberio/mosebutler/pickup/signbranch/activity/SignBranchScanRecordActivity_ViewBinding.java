/*
 * Looks up SignBranchScanRecordActivity's count label and RecyclerView by id and assigns them.
 * unbind clears both fields and throws if called a second time.
 */
package com.braberio.mosebutler.pickup.signbranch.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SignBranchScanRecordActivity_ViewBinding implements Unbinder {
    private SignBranchScanRecordActivity target;

    public SignBranchScanRecordActivity_ViewBinding(SignBranchScanRecordActivity target) {
        // Searches from the window's decor view, so it must be called after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SignBranchScanRecordActivity_ViewBinding(SignBranchScanRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignBranchScanRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.recyclerView = null;
    }
}

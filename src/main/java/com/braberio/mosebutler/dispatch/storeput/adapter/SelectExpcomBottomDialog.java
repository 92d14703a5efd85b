/*
 * Dialog fragment that shows a list of ExpcomBean in a bottom sheet and reports which row was
 * tapped. The caller sets the list, the item-click listener and the dismiss listener through
 * chained setters before showing it, because onCreateDialog hands them to the adapter and the
 * sheet. A tapped row is forwarded to the listener, and then the fragment dismisses itself. Both
 * the overridden dismiss() and onCancel also notify the dismiss listener, so a closed sheet is
 * reported whether it was closed in code or by the user.
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.adapter.SelectExpressDialogRecycleAdapter;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.ArrayList;
import java.util.List;

public class SelectExpcomBottomDialog extends AppCompatDialogFragment {

    /**
     * Set only in onAttach. It is used to inflate the view, build the layout manager and create
     * the sheet, so the fragment must be attached to an Activity before the dialog is created.
     */
    private Activity activity = null;
    /**
     * Starts as an empty list. The setter replaces the reference, and the list is passed to the
     * adapter when the dialog is built.
     */
    private List<ExpcomBean> expcomBeanList = new ArrayList<>();
    private AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    private DialogInterface.OnDismissListener onDismissListener;


    /**
     * Returns this so the setters can be chained before show().
     */
    public SelectExpcomBottomDialog setExpcomBeanList(List<ExpcomBean> expcomBeanList) {
        this.expcomBeanList = expcomBeanList;
        return this;
    }

    public SelectExpcomBottomDialog setOnItemClickListener(AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SelectExpcomBottomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout must contain a RecyclerView with the id recyclerView, which is looked up on
        // the next line.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view__quick_select_dialog, null, false);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);

        final SelectExpressDialogRecycleAdapter adapter = new SelectExpressDialogRecycleAdapter(expcomBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener set, a tap does nothing at all and the sheet stays open.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                    // The selection is forwarded before dismissing, so the listener runs while the
                    // fragment is still showing.
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(dialogView);//填充dialog的内容.
        // The same dismiss listener is also attached directly to the sheet dialog.
        bottomSheetDialog.setOnDismissListener(onDismissListener);

        return bottomSheetDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press, outside tap and swipe cancel the sheet without going through dismiss().
        if (onDismissListener != null) {
            // Here the listener gets the cancelled dialog, while the dismiss() override below
            // passes null, so listeners must accept both.
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void dismiss() {
        // Runs the fragment's normal dismissal first, then reports it with a null dialog.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }
}

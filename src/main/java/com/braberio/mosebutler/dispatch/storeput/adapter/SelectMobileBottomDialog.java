/*
 * Dialog fragment that shows a list of mobile-number strings in an AlertDialog and reports the
 * tapped row. It follows the same pattern as the courier picker: chained setters before show, the
 * activity captured in onAttach, and a tap forwarded and then dismissed. Unlike the courier
 * picker, it is not cancelable. Back presses and outside taps do not close it, so it closes only
 * through a row tap while a listener is set, or through a call to dismiss().
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.adapter.SelectMobileDialogRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectMobileBottomDialog extends AppCompatDialogFragment {

    /**
     * Assigned in onAttach and used for the inflater, layout manager and dialog builder, so the
     * fragment must be attached to an Activity first.
     */
    private Activity activity = null;
    /**
     * Empty by default. It is replaced by setMobileBeanList and handed to the adapter when the
     * dialog is created.
     */
    private List<String> mobileBeanList = new ArrayList<>();
    private AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    private DialogInterface.OnDismissListener onDismissListener;


    /**
     * Returns this for chaining; it must be called before the dialog is created to take effect.
     */
    public SelectMobileBottomDialog setMobileBeanList(List<String> mobileBeanList) {
        this.mobileBeanList = mobileBeanList;
        return this;
    }

    public SelectMobileBottomDialog setOnItemClickListener(AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SelectMobileBottomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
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
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_quick_select_dialog_mobile, null, false);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);

        final SelectMobileDialogRecycleAdapter adapter = new SelectMobileDialogRecycleAdapter(mobileBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Without a listener the tap is ignored and the dialog stays open, which, since it
                // is not cancelable, leaves the user no way to close it.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // Cancel is turned off on both the builder and the fragment, so neither back press nor an
        // outside tap can close the dialog.
        builder.setCancelable(false);
        builder.setOnDismissListener(onDismissListener);
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void dismiss() {
        // The listener is called with null after the normal fragment dismissal.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }

}

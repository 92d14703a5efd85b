/*
 * Bottom sheet that lists strings in a RecyclerView, reports the tapped position to the caller's
 * listener and then closes. Callers chain setContentList, setOnItemClickListener and
 * setOnDismissListener before showing it, and onCreateDialog reads those fields once when the
 * sheet is built. dismiss and onCancel both forward to the dismiss listener, so it hears about
 * cancels as well as item picks.
 */
package com.braberio.mosebutler.common.widget;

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
import com.braberio.mosebutler.common.adapter.SelectStringDialogRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectStringBottomDialog extends AppCompatDialogFragment {

    private Activity activity = null;
    /**
     * Defaults to an empty list, so a sheet shown without setContentList lists nothing.
     */
    private List<String> beanList = new ArrayList<String>();
    private String title = "";
    private AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener;// 点击监听
    private DialogInterface.OnDismissListener onDismissListener;// dialog关闭监听

    public SelectStringBottomDialog setContentList(List<String> beanList) {
        this.beanList = beanList;
        return this;
    }

    public SelectStringBottomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectStringBottomDialog setOnItemClickListener(AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SelectStringBottomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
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
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.view_quick_select_string_mobile, null, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        SelectStringDialogRecycleAdapter adapter = new SelectStringDialogRecycleAdapter(beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without an item listener taps are ignored and the sheet stays open; with one,
                // the listener runs before the sheet closes.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view, position);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
        sheetDialog.setContentView(view);
        sheetDialog.setOnDismissListener(onDismissListener);

        return sheetDialog;
    }

    @Override
    public void dismiss() {
        // Covers closes started in code, such as after an item tap. The listener receives null
        // here instead of the dialog, so it must not rely on its argument.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or a touch outside cancels the dialog and arrives here rather than through
        // dismiss, so this path also tells the listener.
        super.onCancel(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}

/*
 * Builds an AlertDialog with two stacked buttons and reports the tapped one as type 1 or type 2
 * through OnItemClickListener. The constructor, or the static Builder, inflates the layout and
 * creates the dialog at once. setOnItemClickListener and show can follow in either order, because
 * the listener field is read only when a button is tapped.
 */
package com.braberio.mosebutler.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.braberio.mosebutler.R;

/**
 * 上下选择弹框
 */
public class VerticalSelectDialog {

    private AlertDialog dialog;
    private OnItemClickListener onItemClickListener;

    public VerticalSelectDialog(Context context){
        init(context);
    }

    public static VerticalSelectDialog Builder(Context context){
        return new VerticalSelectDialog(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_vertical_select_dialog, null);
        Button btn_sfz_details = (Button) view.findViewById(R.id.btn_sfz_details);
        Button btn_data_list = (Button) view.findViewById(R.id.btn_data_list);

        btn_sfz_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then reports type 1 for btn_sfz_details; with no listener the tap
                // only closes the dialog.
                dialog.dismiss();
                if (null != onItemClickListener){
                    onItemClickListener.onItemClick(1);
                }
            }
        });

        btn_data_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for btn_data_list, which reports type 2.
                dialog.dismiss();
                if (null != onItemClickListener){
                    onItemClickListener.onItemClick(2);
                }
            }
        });

        // Created last; the click handlers above read dialog only when tapped, and by then it is
        // set.
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void show(){
        dialog.show();
    }

    public VerticalSelectDialog setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener{
        void onItemClick(int type);
    }
}

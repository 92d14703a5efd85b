/*
 * Shows a list of strings as check boxes in a RecyclerView and keeps track of one checked row.
 * convert binds each row, stores its check box in viewSparseArray under the row position, and
 * installs a listener. When a box is checked, the listener records the position in checkPosition,
 * unchecks the other stored boxes and reports the position to the OnCheckItemListener.
 */
package com.braberio.mosebutler.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;

import java.util.List;

public class HuojiaNumberAdapter extends AbsRecyclerViewAdapter<String> {

    /**
     * Maps an adapter position to the check box currently bound to it, so checking one box can
     * reach the other bound boxes to clear them.
     */
    private SparseArray<View> viewSparseArray = new SparseArray<>();

    /**
     * Position of the checked row, or -1 when none is checked; convert uses it to restore the
     * state of recycled rows.
     */
    private int checkPosition = -1;

    private OnCheckItemListener listener;

    public HuojiaNumberAdapter(List<String> dataList, OnCheckItemListener listener) {
        super(dataList, R.layout.view_huojia_item);

        this.listener = listener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, String s, int position) {

        CheckBox cbHuojiaNumber = holder.getView(R.id.checkbox);
        cbHuojiaNumber.setText(s);
        // The tag carries the position into the listener, which reads it back from the button
        // instead of capturing the parameter.
        cbHuojiaNumber.setTag(position);
        // The old listener is detached before setChecked, otherwise restoring the state of a
        // recycled view would fire it and change checkPosition for the wrong row.
        cbHuojiaNumber.setOnCheckedChangeListener(null);
        cbHuojiaNumber.setChecked(position == checkPosition);

        // A recycled check box may still be stored under its previous position; that entry is
        // removed so one view is not kept under two positions, e.g. a box moved from row 2 to row
        // 9 is dropped from key 2 before being put under 9.
        int oldIndex = viewSparseArray.indexOfValue(cbHuojiaNumber);
        if (oldIndex >= 0) {
            viewSparseArray.removeAt(oldIndex);
        }
        viewSparseArray.put(position, cbHuojiaNumber);

        cbHuojiaNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) buttonView.getTag();
                if (isChecked) {
                    checkPosition = pos;
                    //将其他checkbox置成false
                    for (int i = 0; i < getItemCount(); i++) {
                        // Each cleared box fires its own listener with isChecked false, but
                        // checkPosition already equals pos, so the else branch below does nothing
                        // for it.
                        if (i != pos) {
                            View view = viewSparseArray.get(i);
                            if (view != null) {
                                CheckBox cb = (CheckBox) view;
                                cb.setChecked(false);
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onCheck(pos);
                    }
                } else {
                    // Only unchecking the selected row resets the selection and notifies the
                    // listener, with the same position it gets on check.
                    if (checkPosition == pos) {
                        checkPosition = -1;
                        if (listener != null) {
                            listener.onCheck(pos);
                        }
                    }
                }
            }
        });
    }

    public interface OnCheckItemListener {
        void onCheck(int position);
    }
}

/*
 * Lists scanned mail numbers, newest numbered highest, each with a delete button. A tap on the
 * button reports the row position to an optional OnDeleteListener.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.listener.OnDeleteListener;
import com.braberio.mosebutler.db.entity.SmSjEntity;

import java.util.List;

public class BatchCameraSpotSignAdapter extends AbsRecyclerViewAdapter<SmSjEntity> {
    /**
     * It may stay null; clicks are then ignored.
     */
    private OnDeleteListener listListener;

    public BatchCameraSpotSignAdapter(List<SmSjEntity> list) {
        super(list, R.layout.view_adapter_batch_sign_camera_spot_list);
    }


    public void setOnDeleteListener(OnDeleteListener listener) {
        listListener = listener;
    }

    @Override
    protected void convert(AbsRecyclerViewAdapter<SmSjEntity>.RecyclerViewHolder holder, final SmSjEntity entity, int position) {
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);

        TextView tvIndex = (TextView) holder.getView(R.id.tvId);

        TextView tvDelete = (TextView) holder.getView(R.id.tvDelete);
        // The position is stored at bind time and read back on click, so the index reported is the
        // one the row had when it was last bound.
        tvDelete.setTag(position);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    int index = (int) v.getTag();
                    listListener.onDelete(index);
                }
            }
        });

        int size = getItemCount();
        // Rows count down from the item count, so with 5 items position 0 shows 5 and position 4
        // shows 1.
        tvIndex.setText(size - position + "");

        tvBarcode.setText(entity.getMailno());

    }


}

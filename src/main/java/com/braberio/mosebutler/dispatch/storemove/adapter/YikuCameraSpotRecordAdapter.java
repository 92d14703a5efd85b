/*
 * Shows each YkEntity as a row with its store and mail number, plus a delete control. A click on
 * the delete control passes the row position to an optional OnDeleteListener, and that listener
 * does the actual removal.
 */
package com.braberio.mosebutler.dispatch.storemove.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.listener.OnDeleteListener;
import com.braberio.mosebutler.db.entity.YkEntity;

import java.util.List;

public class YikuCameraSpotRecordAdapter extends AbsRecyclerViewAdapter<YkEntity> {


    private OnDeleteListener onDeleteListener;

    public YikuCameraSpotRecordAdapter(List<YkEntity> data) {
        super(data, R.layout.view_adapter_yku_camera_spot);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, YkEntity item, int position) {

        TextView tvHuoJia = holder.getView(R.id.tvHuoJia);
        TextView tvBarcode = holder.getView(R.id.tvBarcode);
        TextView tvDelete = holder.getView(R.id.tvDelete);

        tvHuoJia.setText(item.getStore());
        tvBarcode.setText(item.getMailno());

        // The position is saved as the view's tag each time the row is bound, and the click
        // handler reads it back from the tag. So the listener gets the position from the most
        // recent bind, not one captured in a closure.
        tvDelete.setTag(position);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, a click on the delete control does nothing.
                if (onDeleteListener != null)
                    onDeleteListener.onDelete((Integer) v.getTag());
            }
        });
    }
}

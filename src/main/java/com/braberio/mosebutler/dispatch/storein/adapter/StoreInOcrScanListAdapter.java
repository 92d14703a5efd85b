/*
 * Binds rows of a scanned waybill list, each showing the waybill number and courier name. Each row
 * has a delete button that reports the row's index to an optional OnMulScanListListener. The owner
 * of the listener removes the item and refreshes the adapter; this class does neither.
 */
package com.braberio.mosebutler.dispatch.storein.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;

import java.util.List;

public class StoreInOcrScanListAdapter extends AbsRecyclerViewAdapter<WpjDjEntity> {

    public StoreInOcrScanListAdapter(List<WpjDjEntity> listData) {
        super(listData, R.layout.view_adapter_to_pieces_ocr_scan_list);
    }

    /**
     * Set through setListListener; while it is null, delete taps are ignored.
     */
    private OnMulScanListListener listListener;

    public void setListListener(OnMulScanListListener listListener) {
        this.listListener = listListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, WpjDjEntity item, int position) {
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvExpcom = (TextView) holder.getView(R.id.tvExpcom);
        TextView tvDelete = (TextView) holder.getView(R.id.tvDelete);
        // The tag holds the position from the most recent bind, and the click handler reads it
        // back, so the index reported is the one from when this row was last bound.
        tvDelete.setTag(position);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onDelete((Integer) v.getTag());
                }
            }
        });
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(item.getExpcom()));
        tvBarcode.setText(item.getMailno());
    }

    /**
     * Callback whose onDelete receives the row position stored in the delete button's tag.
     */
    public interface OnMulScanListListener {
        public void onDelete(int position);
    }
}

/*
 * Read-only form of the editable scan list. It binds the same courier icon, shelf, parcel mark,
 * mail number, mobile, freight and collection fields into plain TextViews, with nothing written
 * back. Delete taps are passed to OnDeleteListener with the row position taken from the button's
 * tag.
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.db.entity.DjSjEntity;

import java.util.List;

public class QuickDjsjAdapter extends AbsRecyclerViewAdapter<DjSjEntity> {

    /**
     * Given in the constructor; when it is null, delete taps do nothing.
     */
    private OnDeleteListener listener;

    public QuickDjsjAdapter(List<DjSjEntity> items, OnDeleteListener listener) {
        super(items, R.layout.view_adapter_quick_sj);
        this.listener = listener;
    }

    @Override
    protected void convert(final RecyclerViewHolder holder, DjSjEntity item, final int position) {

        ImageView ivExpcom = (ImageView) holder.getView(R.id.ivExpcom);
        ImageButton btnDelete = (ImageButton) holder.getView(R.id.btnDelete);
        TextView tvHuoJia = (TextView) holder.getView(R.id.tvHuoJia);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvBaoGuo = (TextView) holder.getView(R.id.tvBaoGuo);
        // Despite the et prefix, these three views are used only as TextViews, and their text is
        // never read back into the item.
        TextView etMobile = (TextView) holder.getView(R.id.etMobile);
        TextView etDaoFuKuan = (TextView) holder.getView(R.id.etDaoFuKuan);
        TextView etDaiShouKuan = (TextView) holder.getView(R.id.etDaiShouKuan);

        // The icon is chosen by CommonUtils.getExpcomPicRes from the item's courier code.
        ivExpcom.setImageResource(CommonUtils.getExpcomPicRes(item.getExpcom()));
        tvHuoJia.setText(item.getStore());
        tvBaoGuo.setText(item.getMarked());
        tvBarcode.setText(item.getMailno());

        // A blank mobile explicitly clears the text, so a recycled row does not show the previous
        // row's number.
        String mobile = item.getReceiver_mobile();
        if (StringUtils.isNotBlank(mobile)) {
            etMobile.setText(mobile);
        } else {
            etMobile.setText("");
        }

        // Both amounts are shown exactly as stored, with no validation or formatting.
        etDaoFuKuan.setText(item.getReceiver_payvalue());
        etDaiShouKuan.setText(item.getCollect_value());

        //删除
        btnDelete.setTag(position);
        // The position is read from the tag set on this bind, so a recycled button reports its
        // current row.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onDelete(position);
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}

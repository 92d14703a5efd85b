/*
 * Binds each InCheckBean in the unsigned-in-stock list to a row showing its mail number and pickup
 * code, striping rows white and color_FFF8F8 by position.
 */
package com.braberio.mosebutler.pickup.signshop.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.InCheckBean;

import java.util.List;

/**
 * 在庫未簽收
 */
public class SignUnSignInCheckAdapter extends AbsRecyclerViewAdapter<InCheckBean> {

    public SignUnSignInCheckAdapter(List<InCheckBean> lists) {
        super(lists, R.layout.view_adapter_unsign_incheck);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, InCheckBean item, int position) {

        TextView tvBarcode = (TextView) holder.getView(R.id.tvUnSignBarcode);
        TextView tvPickupCode = (TextView) holder.getView(R.id.tvPickupCode);

        tvBarcode.setText(item.getMailno());
        // The pickup code shown is the bean's pass value.
        tvPickupCode.setText(item.getPass());

        // Both branches set a background so a recycled row never keeps its old colour; positions
        // 0, 2 and 4 are white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));

        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.color_FFF8F8));
        }

    }
}

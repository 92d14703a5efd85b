/*
 * Binds each OrderSendBean to one row of the order list. The row shows the order id, sender name
 * and sender mobile, a readable status label, and a background colour that alternates from row to
 * row.
 */
package com.braberio.mosebutler.sendpieces.order.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.OrderSendBean;

import java.util.List;

public class OrderSendPiecesAdapter extends AbsRecyclerViewAdapter<OrderSendBean> {
    public OrderSendPiecesAdapter(List<OrderSendBean> datas) {
        super(datas, R.layout.view_adapter_order_send_list);
    }

    @Override
    protected void convert(AbsRecyclerViewAdapter<OrderSendBean>.RecyclerViewHolder holder,
                           OrderSendBean item, int position) {
        TextView tvOrderId = holder.getView(R.id.tvOrderId);
        TextView tvSenderName = holder.getView(R.id.tvSenderName);
        TextView tvSenderMobile = holder.getView(R.id.tvSenderMobile);
        TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);

        tvOrderId.setText(item.getOrder_id());
        tvSenderName.setText(item.getSender_name());
        tvSenderMobile.setText(item.getSender_mobile());
        // A null status becomes the empty string because switching on a null String throws
        // NullPointerException. The empty string then falls through to the default label.
        switch (item.getStatus() == null ? "" : item.getStatus()) {
            case "order"://订单创建
                tvOrderStatus.setText("订单创建");
                break;
            case "paid"://已支付
                tvOrderStatus.setText("已支付");
                break;
            case "got"://已取件
                tvOrderStatus.setText("已取件");
                break;
            case "canel"://已取消
                tvOrderStatus.setText("已取消");
                break;
            // Any code not matched above, including an empty one, shows the "status unknown"
            // label.
            default:
                tvOrderStatus.setText("状态未知");
                break;
        }

        // Rows are striped by adapter position: 0, 2 and 4 get white, and 1, 3 and 5 get
        // record_bg_color. Both branches set a colour, so a recycled view never keeps the previous
        // row's background.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }

    }

}

/*
 * Read-only screen for an order passed as a Parcelable under ORDER_DETAIL_BEAN. It shows the id, a
 * status label, the waybill, the carrier name, the freight summary, and both parties' names,
 * phones and addresses. onCreate binds the views, init fetches and null-checks the bean, and
 * initData fills every view. If the bean is missing, the screen closes with a toast.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;

public class OrderDetailActivity extends OrderBaseActivity {

    TextView tvOrderId;
    TextView tvOrderStatus;
    TextView tvBarcode;
    TextView tvExpcom;
    TextView tvFreight;
    TextView tvSenderName;
    TextView tvSenderMobile;
    TextView tvSenderInfo;
    TextView tvReceiverName;
    TextView tvReceiverMobile;
    TextView tvReceiverInfo;

    private OrderSendBean orderSendBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_send_detail);
        ButterKnife.bind(this);

        setupToolbar("订单信息", true);

        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            ToastTools.showToast("初始化失败!");
        }
    }

    private void init() throws Exception {
        this.orderSendBean = getIntent().getParcelableExtra(OrderBaseActivity.ORDER_DETAIL_BEAN);
        if (this.orderSendBean == null) {
            throw new Exception("orderSendBean=null");
        }
        initData();
    }

    private void initData() {
        tvOrderId.setText(orderSendBean.getOrder_id());

        // A null status becomes empty. Only the four codes listed get translated labels; any other
        // code is shown as received.
        String status = orderSendBean.getStatus() == null ? "" : orderSendBean.getStatus();
        if (status.equals("order")) {
            status = "订单创建";
        } else if (status.equals("got")) {
            status = "订单取件";
        } else if (status.equals("paid")) {
            status = "订单已支付";
        } else if (status.equals("canel")) {
            status = "订单已取消";
        }
        tvOrderStatus.setText(status);
        tvBarcode.setText(orderSendBean.getMailno());
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(orderSendBean.getExpcom()));

        // Formats freight the same way as the cancel screen: a non-blank payer and a non-blank
        // paymode each add four spaces and a label. Every paymode other than money and wechat is
        // shown as Alipay.
        String payer = orderSendBean.getPayer(), paymode = orderSendBean.getPaymode();
        String payers = StringUtils.isNotBlank(payer) ? "    " + (payer.equals("sender") ? "寄件方付" : "收件方付") : "";
        String payMode = StringUtils.isNotBlank(paymode) ? "    " + (paymode.equals("money") ? "现金" : (paymode.equals(
                "wechat") ? "微信" : "支付宝")) : "";
        String tFreight =
                "" + orderSendBean.getFreight() + payers + payMode;
        tvFreight.setText(tFreight);

        tvSenderName.setText(orderSendBean.getSender_name());
        tvSenderMobile.setText(orderSendBean.getSender_mobile());
        // Commas are removed from the area names, which are then joined straight onto the street
        // address: "A,B,C" and "No.1" give "ABCNo.1". A null area-names value throws here, and
        // onCreate's catch then closes the screen.
        String sender_info =
                orderSendBean.getSender_area_names().replace(",", "") + orderSendBean.getSender_address();
        tvSenderInfo.setText(sender_info);

        tvReceiverName.setText(orderSendBean.getReceiver_name());
        tvReceiverMobile.setText(orderSendBean.getReceiver_mobile());
        String receiver_info =
                orderSendBean.getReceiver_area_names().replace(",", "") + orderSendBean.getReceiver_address();
        tvReceiverInfo.setText(receiver_info);
    }
}

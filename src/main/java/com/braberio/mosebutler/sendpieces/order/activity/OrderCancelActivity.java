/*
 * Shows an order's id, waybill, carrier name and freight summary, and lets the user cancel the
 * order with a reason. The order arrives as a Parcelable under ORDER_DETAIL_BEAN. onCreate binds
 * the views, then init reads the bean and initData fills the views. Confirming sends a signed
 * OrderUpdateFreightRequest with success "false". Only a response that passes the error check ends
 * the screen with ORDER_PAY_CANCEL_RESULT.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.request.OrderUpdateFreightRequest;
import com.braberio.mosebutler.network.response.OrderBaseResponse;
import com.braberio.mosebutler.pickup.todaydispatch.bean.OrderResult;
import com.braberio.mosebutler.sendpieces.order.OrderUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class OrderCancelActivity extends OrderBaseActivity {

    /**
     * Assigned by OrderCancelActivity_ViewBinding when ButterKnife.bind runs, and set back to null
     * on unbind.
     */
    TextView tvOrderId;
    TextView tvBarcode;
    TextView tvExpcom;
    TextView tvFreight;
    StdEditText etCancelReason;

    /**
     * Read from the launching intent in init; initData and the confirm handler both depend on it.
     */
    private OrderSendBean orderSendBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);

        setupToolbar("取消订单", true);

        // A missing bean, or any exception while filling the views, closes the screen with a toast
        // instead of leaving it half filled.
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
        tvBarcode.setText(orderSendBean.getMailno());
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(orderSendBean.getExpcom()));

        // A non-blank payer adds four spaces and the sender-pays label when it equals "sender",
        // otherwise the receiver-pays label. A non-blank paymode maps "money" and "wechat" to
        // their labels, and any other value to the Alipay label. Blank values add nothing.
        String payer = orderSendBean.getPayer(), paymode = orderSendBean.getPaymode();
        String payers = StringUtils.isNotBlank(payer) ? "    " + (payer.equals("sender") ? "寄件方付" : "收件方付") : "";
        String payMode = StringUtils.isNotBlank(paymode) ? "    " + (paymode.equals("money") ? "现金" : (paymode.equals(
                "wechat") ? "微信" : "支付宝")) : "";
        String tFreight =
                "" + orderSendBean.getFreight() + payers + payMode;
        tvFreight.setText(tFreight);

        etCancelReason.resetText("");
    }

    /**
     * The signature covers exactly these four request values. A field set on the request but not
     * put into the map stays outside the sign.
     */
    public void onConfirmCancelClcik(View view) {
        OrderUpdateFreightRequest request = new OrderUpdateFreightRequest();
        request.setOrder_id(orderSendBean.getOrder_id());
        request.setFreight("" + orderSendBean.getFreight());
        request.setRemark(etCancelReason.getContent());
        // A cancel always sends success "false", together with the order's unchanged freight.
        request.setSuccess("false");

        Map<String, String> map = new HashMap<>();
        map.put("order_id", request.getOrder_id());
        map.put("success", request.getSuccess());
        map.put("freight", request.getFreight());
        map.put("remark", request.getRemark());
        request.setSign(OrderUtils.getSign(map));

        // bindToLifecycle stops delivery once the activity's lifecycle ends. cancelOrderSuccess
        // runs only if isResponseError returns without throwing; a throw shows the same failure
        // toast as a transport error in the second callback.
        ApiServiceFactory.orderUpdateFreight(request).compose(bindToLifecycle()).subscribe(new Action1<OrderBaseResponse>() {
            @Override
            public void call(OrderBaseResponse orderBaseResponse) {
                try {
                    ErrorCodeTools.isResponseError(orderBaseResponse);
                    cancelOrderSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    LoggerUtils.we("取消订单失败", e);
                    ToastTools.showToast("取消订单失败!");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LoggerUtils.we("取消订单失败", throwable);
                ToastTools.showToast("取消订单失败!");
            }
        });
    }

    public void onBackClick(View view) {
        backPreActivity();
    }

    /**
     * Puts an OrderResult with payCancel set to true under ORDER_RESULT and returns it with
     * ORDER_PAY_CANCEL_RESULT, so the launching screen can tell a cancel apart from a payment.
     */
    private void cancelOrderSuccess() {
        ToastTools.showToast("取消订单成功!");
        Intent intent = new Intent();
        OrderResult orderPayResult = new OrderResult();
        orderPayResult.setPayCancel(true);
        intent.putExtra(OrderBaseActivity.ORDER_RESULT, orderPayResult);
        setResult(ORDER_PAY_CANCEL_RESULT, intent);
        finish();
    }

    /**
     * Only finishes, with no setResult, so leaving without confirming hands the caller Android's
     * default RESULT_CANCELED.
     */
    @Override
    protected void backPreActivity() {
        finish();
    }
}

/*
 * Shows one send order received in the "order_detail_bean" extra and lets the courier finish it.
 * Weight and pickup code are sent to the server to get the freight, a payment QR code is then
 * requested, and the print and cancel screens can be opened. The mOrderSendBean field is the
 * shared state: server status queries and returned activity results change it in place, and
 * initFreight, initPayView and refreshOrderPayResult redraw the views from it. Views must be bound
 * before init runs, and init must load the bean before any other method uses it.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.filter.DoubleNumInputFilter;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.request.OrderUpdateWeightRequest;
import com.braberio.mosebutler.network.response.OrderPayResultResponse;
import com.braberio.mosebutler.network.response.OrderRechangeResponse;
import com.braberio.mosebutler.network.response.OrderUpdateWeightResponse;
import com.braberio.mosebutler.pickup.todaydispatch.bean.OrderResult;
import com.braberio.mosebutler.sendpieces.order.OrderUtils;
import com.braberio.mosebutler.sendpieces.order.bean.OrderRechargeBean;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class OrderOperationActivity extends OrderBaseActivity {
    /**
     * These view fields are package-private so OrderOperationActivity_ViewBinding can assign them
     * directly and set them back to null in unbind.
     */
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
    StdEditText etWeight;
    StdEditText etPickupCode;
    StdEditText etFreight;
    Button btnGetMoney;
    Button btnConfirm;
    Button btnCancel;
    TextView tvPrintCount;
    TableLayout layoutMoney;

    /**
     * Stays null until init reads the extra; later methods use it without null checks, so they are
     * only valid after init has succeeded.
     */
    private OrderSendBean mOrderSendBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_send_operation);
        // Binding has to follow setContentView so the layout's views exist, and has to precede
        // init because init writes into etFreight and etWeight.
        ButterKnife.bind(this);
        setupToolbar("订单详情", true);
        // Any exception from init, including a missing bean, closes the screen and shows a failure
        // toast instead of leaving a half-filled page.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            ToastTools.showToast("初始化失败!");
        }
    }

    private void init() throws Exception {
        Intent intent = getIntent();
        mOrderSendBean = intent.getParcelableExtra("order_detail_bean");
        // Without the bean nothing on this screen can be shown or sent, so init fails here.
        if (mOrderSendBean == null) {
            throw new Exception("orderSendBean=null");
        }
        //设置运费和重量输入框的输入限制
        etFreight.setFilters(new InputFilter[]{
                new DoubleNumInputFilter(10, 2)
        });
        // The freight field is disabled and cannot take focus, so only code can fill it: the
        // stored freight below or the server reply in updateWeight.
        etFreight.setEnabled(false);
        etFreight.setFocusable(false);
        etFreight.setFocusableInTouchMode(false);
        etWeight.setFilters(new InputFilter[]{
                new DoubleNumInputFilter(8, 2)
        });
        // The stored double is turned into text by concatenation; for example 12.5 becomes "12.5".
        etFreight.setText("" + mOrderSendBean.getFreight());
        initData();
    }

    /**
     * 初始化订单详情数据
     */
    private void initData() {
        tvOrderId.setText(mOrderSendBean.getOrder_id());
        tvOrderStatus.setText(getOrderStatus());
        tvBarcode.setText(mOrderSendBean.getMailno());
        // The order holds a courier company code; ExpcomDao turns it into a display name.
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(mOrderSendBean.getExpcom()));
        /*
         * 初始化支付信息
         */
        initPayView();
        //初始化运费信息
        initFreight();

        tvSenderName.setText(mOrderSendBean.getSender_name());
        tvSenderMobile.setText(mOrderSendBean.getSender_mobile());
        // Commas are removed from the area names and the street address is appended directly; for
        // example "A,B,C" plus "Road 1" gives "ABCRoad 1".
        String senderFullAddress = mOrderSendBean.getSender_area_names().replace(",", "") + mOrderSendBean.getSender_address();
        tvSenderInfo.setText(senderFullAddress);

        tvReceiverName.setText(mOrderSendBean.getReceiver_name());
        tvReceiverMobile.setText(mOrderSendBean.getReceiver_mobile());
        String receiverFullAddress = mOrderSendBean.getReceiver_area_names().replace(",", "") + mOrderSendBean.getReceiver_address();
        tvReceiverInfo.setText(receiverFullAddress);

        // The server is queried at once, so the status, mailno and info may change right after
        // this first display.
        queryOrderPayStatus();
    }

    /**
     * The text is the freight, then the payer label, then the pay-mode label, each label preceded
     * by four spaces. A blank payer or pay mode leaves its label out. Any payer other than
     * "sender" shows the receiver label, and any pay mode other than "money" or "wechat" shows the
     * third label. For example 10.0, "sender" and "wechat" give "10.0    寄件方付    微信".
     */
    private void initFreight() {
        String payer = mOrderSendBean.getPayer();
        String paymode = mOrderSendBean.getPaymode();
        String payText="";
        String payModeText="";
        if(StringUtils.isNotBlank(payer)){
            String pre_payer = payer.equals("sender")?"寄件方付":"收件方付";
            payText = "    " + pre_payer;
        }
        if(StringUtils.isNotBlank(paymode)){
            String pre_paymode = paymode.equals("money")?"现金":(paymode.equals("wechat")?"微信":"支付宝");
            payModeText = "    " + pre_paymode;
        }
        String freight = mOrderSendBean.getFreight()+payText+payModeText;
        tvFreight.setText(freight);
    }

    /**
     * The bean is logged before mapping. Any status other than "got", "canel" or "paid", including
     * "order", is shown as created.
     */
    private String getOrderStatus() {
        LoggerUtils.d(mOrderSendBean.toString());
        if (mOrderSendBean.getStatus().equals("got")) {
            return "已取件";
        } else if (mOrderSendBean.getStatus().equals("canel")) {
            return "已取消";
        } else if (mOrderSendBean.getStatus().equals("paid")) {
            return "已支付";
        } else {
            return "已创建";
        }
    }

    /**
     * 重量输入框内容改变
     */
    public void onWeightTextChange(CharSequence s, int start,
                                   int before, int count) {
        // Every edit to the weight empties the freight, so a freight fetched for one weight cannot
        // be confirmed after the weight has changed; onConfirmPayClcik rejects the blank field.
        etFreight.resetText("");
    }

    /**
     * 确认点击事件
     */
    public void onConfirmPayClcik(View view) {
        String freightText = etFreight.getContent();
        // The blank check runs first, so parseDouble never sees an empty string. A zero or
        // negative freight is refused, as in "0.00".
        if (StringUtils.isBlank(freightText) || Double.parseDouble(freightText) <= 0) {
            CommonUtils.showErrorToastBySound("运费不能为空!");
            return;
        }
        // Orders that are already picked up, cancelled or paid are stopped here, so the QR request
        // is only made for the remaining statuses.
        if (mOrderSendBean.getStatus().equals("got")) {
            ToastTools.showToast("该订单已经取件!");
            return;
        }
        if (mOrderSendBean.getStatus().equals("canel")) {
            ToastTools.showToast("该订单已经取消!");
            return;
        }
        if (mOrderSendBean.getStatus().equals("paid")) {
            ToastTools.showToast("该订单已经支付!");
            return;
        }
        orderRedcharge();
    }

    /**
     * 计算运费
     */
    public void onUpdateWeightCLick(View view) {
        updateWeight();
    }

    /**
     * 刷新订单最新的支付状态
     */
    public void onRefreshOrderStatusCLick(View view) {
        queryOrderPayStatus();
    }

    /**
     * 打印订单
     */
    public void onPrintOrderClick(View view) {
        // The mailno is filled in by the pay-status refresh, so printing only works after the
        // server has reported a mailno.
        if (StringUtils.isBlank(mOrderSendBean.getMailno())) {
            ToastTools.showToast("订单未支付不能打印,请先刷新订单状态获取单号!");
            return;
        }
        Intent intent = new Intent(mContext, OrderPrintActivity.class);
        intent.putExtra("intent_print_data", mOrderSendBean);
        // Shares REQUEST with cancel. The print screen answers with PRINT_RESULT.
        startActivityForResult(intent, REQUEST);
    }

    public void onCancelOrderClick(View view) {
        // The cancel screen gets the same bean; its answer comes back under REQUEST with
        // ORDER_PAY_CANCEL_RESULT.
        Intent intent = new Intent(mContext, OrderCancelActivity.class);
        intent.putExtra("order_detail_bean", mOrderSendBean);
        startActivityForResult(intent, REQUEST);
    }

    /**
     * 提交重量/取件码/用户id并获取运费
     */
    private void updateWeight() {
        String pickupCode = etPickupCode.getContent();
        String weight = etWeight.getContent();
        // The weight is checked before the pickup code, so when both are blank only the weight
        // error is shown.
        if (StringUtils.isBlank(weight)) {
            CommonUtils.showErrorToastBySound("重量不能为空");
            return;
        }
        if (StringUtils.isBlank(pickupCode)) {
            CommonUtils.showErrorToastBySound("取件码不能为空");
            return;
        }
        PromptDialogTools.showLoading(this, "正在获取运费...");
        OrderUpdateWeightRequest request = new OrderUpdateWeightRequest();
        request.setGot_code(pickupCode);
        request.setGot_employeeid(preferences.getUserId());
        request.setOrder_id(mOrderSendBean.getOrder_id());
        // Double.valueOf throws on text it cannot parse; the input filter on etWeight shapes what
        // can be typed.
        request.setWeight(Double.valueOf(weight));
        // The signature covers these four values as strings, taken back from the request so they
        // match what is sent. The weight is formatted from the double, so an entry of "1.50" is
        // signed as "1.5".
        Map signMap = new HashMap<>();
        signMap.put("order_id", request.getOrder_id());
        signMap.put("weight", "" + request.getWeight());
        signMap.put("got_code", request.getGot_code());
        signMap.put("got_employeeid", request.getGot_employeeid());
        request.setSign(OrderUtils.getSign(signMap));
        ApiServiceFactory
                .orderUpdateWeight(request)
                .compose(bindToLifecycle())
                .subscribe(new Action1<OrderUpdateWeightResponse>() {
                    @Override
                    public void call(OrderUpdateWeightResponse response) {
                        // The loading dialog is hidden first in both callbacks, so it closes on
                        // every outcome.
                        PromptDialogTools.hideLoading();
                        try {
                            // When this throws, the exception's message is shown as a toast and
                            // the freight field stays unchanged.
                            ErrorCodeTools.isResponseError(response);
                            // The server's freight becomes the field's text, and focus moves to
                            // the confirm button for the next step.
                            etFreight.setText(response.getData() + "");
                            btnConfirm.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("获取金额失败!");
                    }
                });
    }

    /**
     * 获取订单的支付二维码
     */
    private void orderRedcharge() {
        PromptDialogTools.showLoading(this, "正在获取订单支付二维码");
        ApiServiceFactory
                .queryOrderRedcharge(mOrderSendBean.getOrder_id())
                .compose(bindToLifecycle())
                .subscribe(new Action1<OrderRechangeResponse>() {
                    @Override
                    public void call(OrderRechangeResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(response);
                            // The payment fields are copied from the response, but the amount
                            // comes from the freight field, which is the value the courier
                            // confirmed.
                            OrderRechargeBean mRechargeBean = new OrderRechargeBean();
                            mRechargeBean.setBranch_id(response.getBranch_id());
                            mRechargeBean.setCode_url(response.getCode_url());
                            mRechargeBean.setNonce_str(response.getNonce_str());
                            mRechargeBean.setPay_id(response.getPay_id());
                            mRechargeBean.setSign(response.getSign());
                            mRechargeBean.setUser_id(response.getUser_id());
                            mRechargeBean.setPrepay_id(response.getPrepay_id());
                            mRechargeBean.setMoney(etFreight.getContent());
                            mRechargeBean.setOrder_id(mOrderSendBean.getOrder_id());
                            Intent intent = new Intent(mContext, OrderRechargeQrPayActivity.class);
                            intent.putExtra("pay_bean", mRechargeBean);
                            // Request code 0 marks the QR payment result in onActivityResult.
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("服务器连接失败!");
                    }
                });
    }

    /**
     * 查询订单的支付状态
     */
    public void queryOrderPayStatus() {
        // This runs at startup and from the refresh button; an empty message shows the loading
        // dialog without text.
        PromptDialogTools.showLoading(this, "");
        ApiServiceFactory
                .queryOrderPayStatus(mOrderSendBean.getOrder_id())
                .compose(bindToLifecycle())
                .subscribe(new Action1<OrderPayResultResponse>() {
                    @Override
                    public void call(OrderPayResultResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(response);
                            // Only an "order" reported as paid moves to "paid". The freight in the
                            // field, when not blank, becomes the order's freight.
                            if (response.getPay().equals("Y") && mOrderSendBean.getStatus().equals("order")) {
                                mOrderSendBean.setStatus("paid");
                                if (StringUtils.isNotBlank(etFreight.getContent())) {
                                    mOrderSendBean.setFreight(Double.parseDouble(etFreight.getContent()));
                                }
                                initFreight();
                            }
                            // This runs whether or not the status changed, so the server's mailno
                            // and info are applied on every successful reply.
                            refreshOrderPayResult(response.getMailno(), response.getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtils.we("查询订单支付状态失败", e);
                            ToastTools.showToast(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.we("查询订单支付状态失败", throwable);
                        ToastTools.showToast("查询订单支付状态失败!");
                    }
                });
    }

    @Override
    protected void backPreActivity() {
        // Leaving this way finishes without setting a result, unlike backDetailActivity.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Print and cancel share REQUEST. ORDER_PAY_CANCEL_RESULT marks a cancel, and the early
        // return keeps it out of the print branch.
        if (requestCode == REQUEST && resultCode == ORDER_PAY_CANCEL_RESULT && data != null) {
            // Only a result flagged as a pay cancel sends the order back as "canel"; any other
            // cancel result just returns.
            OrderResult result = data.getParcelableExtra("order_result");
            if (result.isPayCancel()) {
                backDetailActivity("canel");
            }
            return;
        }
        /*
         * 这里接受支付二维码模块返回的数据
         */
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("order_pay_result");
            String barcode = data.getStringExtra("order_pay_result_barcode");
            String info = data.getStringExtra("order_pay_result_info");
            LoggerUtils.d("result=" + result + ";barcode=" + barcode + ";info=" + info);
            //更新订单支付状态
            if (mOrderSendBean.getStatus().equals("order")) {
                if (result.equals("paid")) {
                    mOrderSendBean.setFreight(Double.parseDouble(etFreight.getContent()));
                    initFreight();
                }
                mOrderSendBean.setStatus(result);
            }
            //更新订单支付结果
            refreshOrderPayResult(barcode, info);
            return;
        }
        /*
         * 这个结果是打印模块返回的数据
         */
        if (requestCode == REQUEST && (resultCode == OrderPrintActivity.PRINT_RESULT & data != null)) {
            //获取打印模块返回的数据
            OrderSendBean orderBean = data.getParcelableExtra("intent_print_data");
            if (orderBean != null) {
                //更新打印次数
                mOrderSendBean.setPrint(orderBean.getPrint());
                mOrderSendBean.setInfo(orderBean.getInfo());
                initPayView();
            }
        }
        // The superclass only sees print results and unmatched codes, because the cancel and
        // payment branches return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新订单详情页面
     */
    private void refreshOrderPayResult(String barcode, String info) {
        // The status label is refreshed first. A blank barcode or info keeps the old value, so an
        // empty reply never erases a known mailno.
        tvOrderStatus.setText(getOrderStatus());
        if (StringUtils.isNotBlank(barcode)) {
            tvBarcode.setText(barcode);
            mOrderSendBean.setMailno(barcode);
        }
        if (StringUtils.isNotBlank(info)) {
            mOrderSendBean.setInfo(info);
        }
        initPayView();
    }

    /**
     * 返回前一页面
     */
    private void backDetailActivity(String status) {
        // The caller gets the bean with the new status under the same extra name this screen
        // reads, with ORDER_DETAIL_RESULT.
        Intent intent = new Intent();
        // The caller gets the bean with this status, under the same extra name this screen reads,
        // with ORDER_DETAIL_RESULT.
        mOrderSendBean.setStatus(status);
        intent.putExtra("order_detail_bean", mOrderSendBean);
        setResult(ORDER_DETAIL_RESULT, intent);
        finish();
    }

    /**
     * 初始化详情页面支付结果显示内容
     */
    private void initPayView() {
        // The print count is always redrawn. The money table and the confirm and cancel buttons
        // show only while isPay is true. Because isPay shows a toast for finished orders, each
        // call on such an order shows one, including at startup and after printing.
        tvPrintCount.setText(mOrderSendBean.getPrint() + "");
        if (!isPay()) {
            layoutMoney.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        } else {
            layoutMoney.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for every status except "got", "canel" and "paid", for example "order", and
     * shows a matching toast for each of those three.
     */
    private boolean isPay() {
        if (mOrderSendBean.getStatus().equals("got")) {
            ToastTools.showToast("该订单已经取件");
            return false;
        } else if (mOrderSendBean.getStatus().equals("canel")) {
            ToastTools.showToast("该订单已经取消");
            return false;
        } else if (mOrderSendBean.getStatus().equals("paid")) {
            ToastTools.showToast("该订单已经支付");
            return false;
        }
        return true;
    }
}

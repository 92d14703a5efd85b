/*
 * Recharges SMS credit. The user picks a message count from a grid, and the unit price is fetched
 * from the server; the amount to pay is count times price times 0.01, shown with two decimals.
 * Submitting places an order in "app" mode when WeChat is installed and in "qrcode" mode
 * otherwise. The returned order is saved locally, and then either WeChat pay is launched or a QR
 * payment screen is opened. Results arrive as a WxPayResultEvent, which updates the stored order's
 * status through payId, or as an activity result, which only shows a dialog.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.WxPayResultEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.common.weixinpay.WxPayManager;
import com.braberio.mosebutler.data.db.dao.SmsRechargeOrderDao;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.QuerySmsPriceResponse;
import com.braberio.mosebutler.network.response.RechargeResponse;
import com.braberio.mosebutler.pickup.signsales.adapter.MsgNumberSelectAdatper;
import com.braberio.mosebutler.pickup.signsales.bean.MsgNumberBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class OnLineRechargeActivity extends BaseActivity {


    TextView tvUser;
    RecyclerView recyclerView;
    CheckBox cbWeichat;
    TextView tvMsgPrice;
    TextView tvPayMoney;

    private List<MsgNumberBean> beans = new ArrayList<>();
    private MsgNumberSelectAdatper adatper;
    /**
     * Starts at zero, so the amount reads "0.00" and recharge is refused until querySmsPrice
     * succeeds.
     */
    private double msgPrice = 0.00;//短信单价
    private int smsCount = 0;//短信条数
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Set once in onCreate. It decides both the order mode and which payment branch weichatOrder
     * takes.
     */
    private boolean isWxSupport = false;
    private WxPayManager wxPayManager;//微信支付管理
    /**
     * Stays empty unless sendWxPay succeeds. wxpayResult only touches the database when this is
     * non-empty.
     */
    private String payId = "";//支付流水id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_recharge);
        ButterKnife.bind(this);
        init();

        wxPayManager = new WxPayManager(this);

        isWxSupport = wxPayManager.isWxAppInstalled();

        querySmsPrice();

        // This registration is paired with unregister in onDestroy. The eventRegistered and
        // eventUnregister hooks below are overridden with empty bodies.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void eventRegistered() {

    }

    @Override
    protected void eventUnregister() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        setupToolbar(getString(R.string.online_recharge));
        tvUser.setText(preferences.getUserName());
        cbWeichat.setChecked(true);

        // There are seven options, with the first preselected. The value 0 is the seventh item,
        // which the span lookup gives a full row.
        beans.add(new MsgNumberBean(100, true));
        beans.add(new MsgNumberBean(200, false));
        beans.add(new MsgNumberBean(500, false));
        beans.add(new MsgNumberBean(1000, false));
        beans.add(new MsgNumberBean(2000, false));
        beans.add(new MsgNumberBean(5000, false));
        beans.add(new MsgNumberBean(0, false));

        // This matches the preselected first option, so a price is shown before the user taps
        // anything.
        smsCount = 100;
        calculatePrice();
        adatper = new MsgNumberSelectAdatper(beans, new MsgNumberSelectAdatper.MsgNumberChangeListener() {
            @Override
            public void onNumberChange(int count) {

                smsCount = count;
                calculatePrice();

            }
        });
        // The grid has six spans and most items take two, so three fit per row: positions 0 to 5
        // fill two rows and position 6 takes a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) return 6;
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adatper);
    }

    /**
     * 根据条数计算出价格:条数*单价*0.01
     */
    private void calculatePrice() {
        // The raw double is shown, so a price of 5 is displayed as "5.0".
        tvMsgPrice.setText(msgPrice + "");
        // For example, 100 messages at a price of 5 gives 100 × 5 × 0.01 = 5.00. A count or price
        // of zero gives "0.00".
        String payMoney = df.format(smsCount * msgPrice * 0.01);
        tvPayMoney.setText(payMoney);
    }


    public void onRechargeClick(View v) {
        onLineRecharge();
    }

    /**
     * 开始支付了
     */
    private void onLineRecharge() {
        // The amount is read back from the displayed text, so the check below depends on
        // calculatePrice having formatted it with the "0.00" pattern.
        String payMoney = tvPayMoney.getText().toString();
        if (StringUtils.isBlank(payMoney) || payMoney.equals("0.00")) {
            CommonUtils.showErrorToastBySound("请选择条数!");
            return;
        }

        if (!cbWeichat.isChecked()) {
            CommonUtils.showErrorToastBySound("请选择微信支付!");
            return;
        }

        final String branchCode = preferences.getBranchCode();

        PromptDialogTools.showLoading(this, "正在短信充值下单....");
        String weixin = isWxSupport ? "app" : "qrcode";
        ApiServiceFactory.getSmsRechargeResponse(payMoney, branchCode, weixin)
                .compose(this.<RechargeResponse>bindToLifecycle())
                .subscribe(new Action1<RechargeResponse>() {
                    @Override
                    public void call(RechargeResponse response) {

                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(response);
                            // weichatOrder runs inside the try, so any exception from saving or
                            // starting the payment also ends up in the "下单失败:" toast.
                            weichatOrder(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtils.e(e.getMessage());
                            ToastTools.showToast("下单失败:" + e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("下单失败!");
                    }
                });
    }

    /**
     * 处理下单结果
     */
    private void weichatOrder(RechargeResponse response) {

        LoggerUtils.e(response.toString());

        String pay_id = response.getPay_id();//支付流水号
        String prepay_id = response.getPrepay_id();//预支付交易会话id
        String nonce_str = response.getNonce_str();//随机字符串
        String code_url = response.getCode_url();//二维码扫码的url
        String payMoney = tvPayMoney.getText().toString();

        SmsRechargeOrderBean payOrderBean = new SmsRechargeOrderBean();
        payOrderBean.setPayId(pay_id);
        // The order is saved locally before either payment branch, so it is stored even when
        // payment cannot start.
        payOrderBean.setValue(pay_id, "YOUR_WX_APP_ID", preferences.getWxMchid(), code_url, payMoney);
        SmsRechargeOrderDao.get().save(payOrderBean);

        if (isWxSupport) {
            //wxpay
            if (wxPayManager.isPaySupported() && wxPayManager.sendWxPay("YOUR_WX_APP_ID", "YOUR_WX_API_KEY", prepay_id, nonce_str)) {
                payId = pay_id;
            } else {
                ToastTools.showToastLong("微信不支持支付!");
            }
        } else {
            //qrcode
            LoggerUtils.e("调用微信支付失败");
            // In QR mode, an empty code_url ends the flow here, although the order row is already
            // saved.
            if (StringUtils.isBlank(code_url)) {
                CommonUtils.showErrorToastBySound("微信app不存在，不支持微信支付!");
                return;
            }
            Intent intent = new Intent(mContext, RechargeQrPayActivity.class);
            intent.putExtra("pay_bean", payOrderBean);
            // Request code 0 is not checked in onActivityResult, which handles any OK result that
            // has data.
            startActivityForResult(intent, 0);
        }
    }

    public void onPayRecordClick(View view) {
        startActivity(new Intent(mContext, SmsRechargeRecordActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            // -100 marks a missing extra. Any other value, including 0 for success, is turned into
            // a dialog.
            int id = data.getIntExtra("intent_wxpay_result", -100);
            if (id != -100) {
                handleWxPayResult(id);
            }

            WxPayResultEvent result = (WxPayResultEvent) data.getSerializableExtra("wxpay_result");
            LoggerUtils.d(result.toString());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps 0, -2 and -4 to success, cancel and deny messages. Any other code gets the unknown
     * message.
     */
    private void handleWxPayResult(int errCode) {

        int resId;
        switch (errCode) {
            case 0:
                resId = R.string.wxpay_success;
                break;
            case -2:
                resId = R.string.wxpay_err_cancel;
                break;
            case -4:
                resId = R.string.wxpay_err_deny;
                break;
            default:
                resId = R.string.wxpay_err_unknown;
                break;
        }

        String msg = getString(resId);
        AlertDialogFragment.newInstance(msg)
                .setSignleButton(true)
                .show(getSupportFragmentManager(), "wxpay");
    }

    public void onRefreshClick(View view) {
        querySmsPrice();
    }

    /**
     * 请求单价
     */
    private void querySmsPrice() {
        PromptDialogTools.showLoading(this, "刷新单价");
        ApiServiceFactory.querySmsPriceResponse()
                .compose(bindToLifecycle())
                .subscribe(new Action1<QuerySmsPriceResponse>() {
                    @Override
                    public void call(QuerySmsPriceResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(response);
                            // Only a normal reply updates the price. The amount is then
                            // recalculated for the count already selected.
                            msgPrice = response.getRows().getPrice();
                            calculatePrice();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast("单价刷新失败!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("单价刷新失败!");
                    }
                });
    }

    /**
     * 接收微信支付的结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxpayResult(WxPayResultEvent msg) {

        LoggerUtils.e("wxpayResult, errCode = " + msg.getResult() + ";" + msg.getMsg());

        int resId;
        // The status defaults to 2 and becomes 1 only for result 0, so cancel, deny and unknown
        // codes are all stored as 2.
        int status = 2;
        switch (msg.getResult()) {
            case 0:
                status = 1;
                resId = R.string.errcode_success;
                break;
            case -2:
                resId = R.string.errcode_cancel;
                break;
            case -4:
                resId = R.string.errcode_deny;
                break;
            default:
                resId = R.string.errcode_unknown;
                break;
        }
        ToastTools.showToastLong(getString(resId));

        // Only the order whose WeChat payment was launched from this screen gets its status
        // updated. An event with no payId only shows the toast.
        if (StringUtils.isNotBlank(payId)) {
            SmsRechargeOrderBean payOrderBean = SmsRechargeOrderDao.get().queryByPayId(payId);
            payOrderBean.setPayStatus(status);
            SmsRechargeOrderDao.get().update(payOrderBean);
        }
    }
}

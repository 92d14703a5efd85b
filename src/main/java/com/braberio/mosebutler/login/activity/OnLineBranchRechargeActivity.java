/*
 * Lets the branch top up its balance through WeChat Pay. The user picks an amount from a grid of
 * presets, which the adapter writes into tvPayMoney. The recharge button sends that amount and the
 * branch code to the server and asks for an in-app order when the WeChat app is installed, or a QR
 * order otherwise. An in-app order is handed to WxPayManager; a QR order opens
 * BalanceRechargeQrPayActivity, whose returned code is shown as a dialog. Payment results also
 * arrive as WxPayResultEvent on EventBus, which is registered in onCreate and removed in
 * onDestroy. Every finish reports RECHARGE_RESULT_OK to the caller.
 */
package com.braberio.mosebutler.login.activity;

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
import com.braberio.mosebutler.login.adapter.BalanceRechargeMoenySelectAdatper;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.RechargeResponse;
import com.braberio.mosebutler.pickup.signsales.bean.MsgNumberBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/** 线上机构充值
 *
 * */
public class OnLineBranchRechargeActivity extends BaseActivity {
    /**
     * These fields are assigned by ButterKnife.bind in onCreate and must not be used before it.
     */
    TextView tvUser;
    CheckBox cbWeichat;
    TextView tvPayMoney;
    RecyclerView recyclerView;

    /**
     * Holds the preset amounts handed to the adapter; the first entry, 100, starts selected.
     */
    private List<MsgNumberBean> beans=new ArrayList<>();

    private BalanceRechargeMoenySelectAdatper adatper;
    private WxPayManager wxPayManager;
    /**
     * Set once in onCreate from whether the WeChat app is installed. It chooses both the order
     * type sent to the server and the branch taken in weichatOrder.
     */
    private boolean isWxSupport=false;//是否支持微信
    private double money=0;
    /**
     * LoginDetailActivity compares its result code with this value to decide whether to reload the
     * balance.
     */
    public static final int RECHARGE_RESULT_OK=9;
    @Override
    protected void eventRegistered() {

    }

    @Override
    protected void eventUnregister() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_branch_recharge);
        ButterKnife.bind(this);
        init();
        // Created after init, so isWxSupport is still false while init runs.
        wxPayManager=new WxPayManager(this);
        isWxSupport=wxPayManager.isWxAppInstalled();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init(){
        setupToolbar("机构余额充值");
        tvUser.setText(preferences.getUserName());
        cbWeichat.setChecked(true);

        // Seven entries: six fixed amounts and a final 0 entry, which the span lookup below places
        // on a full row.
        beans.add(new MsgNumberBean(100,true));
        beans.add(new MsgNumberBean(200,false));
        beans.add(new MsgNumberBean(500,false));
        beans.add(new MsgNumberBean(1000,false));
        beans.add(new MsgNumberBean(2000,false));
        beans.add(new MsgNumberBean(5000,false));
        beans.add(new MsgNumberBean(0,false));

        // The shown amount starts at 100 to match the preselected first entry.
        tvPayMoney.setText(""+beans.get(0).getNumber());

        adatper=new BalanceRechargeMoenySelectAdatper(beans, new BalanceRechargeMoenySelectAdatper.MsgNumberChangeListener() {
            @Override
            public void onNumberChange(double number) {
                tvPayMoney.setText(""+number);
            }
        });

        // With 6 spans and 2 per item, positions 0 to 5 fill two rows of three, and position 6
        // (the 0 entry) takes all 6 spans on its own row.
        GridLayoutManager manager=new GridLayoutManager(this,6);
       ///设置一个跨越多小列的抽象类 它可以自定义某一个位置占据多少个位置
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 位置6的item占6列，其余item占2列
                if (position == 6) {
                    return 6;
                }
                return 2;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adatper);
    }

    public void onRechargeClick(View view) {
        onLineRecharge();
    }

    //充值
    private void onLineRecharge(){

        // The amount is read back from the displayed text, so tvPayMoney is the only record of the
        // chosen amount.
        String pay_money=tvPayMoney.getText().toString();

        double payMoneyD=Double.parseDouble(pay_money);
        // The minimum is checked first, so 0 is also caught here: 50 shows the minimum-amount
        // error, while 200 goes on to the payment-method check.
        if(payMoneyD<100){
            CommonUtils.showErrorToastBySound("金额不能小于100元");
            return;
        }
        if(StringUtils.isBlank(pay_money)||payMoneyD<=0){
            CommonUtils.showErrorToastBySound("请选择金额!");
            return;
        }

        if(!cbWeichat.isChecked()){
            CommonUtils.showErrorToastBySound("请选择微信支付!");
            return;
        }

        String branchCode=preferences.getBranchCode();

        PromptDialogTools.showLoading(this,"正在短信充值下单....");

        // The last argument selects the order type, app when WeChat is installed and qrcode
        // otherwise; the amount is sent as the displayed string.
        ApiServiceFactory.getBalanceRechargeResponse(pay_money,branchCode,isWxSupport?"app":"qrcode")
                .compose(bindToLifecycle())
                .subscribe(new Action1<RechargeResponse>() {
                    @Override
                    public void call(RechargeResponse response) {
                        PromptDialogTools.hideLoading();
                        try{
                            // Its return value is ignored; only an exception from this call or
                            // from weichatOrder reaches the catch and the order-failure toast.
                            ErrorCodeTools.isResponseError(response);
                            weichatOrder(response);
                        }catch (Exception e){
                            e.printStackTrace();
                            LoggerUtils.e(e.getMessage());
                            ToastTools.showToast("下单失败:"+e.getMessage());
                        }
                    }

                },new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {

                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("下单失败!");

                    }
                });

    }

    //微信支付方式
    private void weichatOrder(RechargeResponse response) {

        LoggerUtils.e(response.toString());
        String payId=response.getPay_id();
        String prepay_id=response.getPrepay_id();

        String nonce_str=response.getNonce_str();
        String code_url=response.getCode_url();
        String pay_money=tvPayMoney.getText().toString();

        // In-app path: when payment is supported and sendWxPay returns true, the method ends;
        // otherwise the unsupported-payment toast is shown.
        if(isWxSupport){//app支付
             if(wxPayManager.isPaySupported()){
                boolean needPay = wxPayManager.sendWxPay("WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER", prepay_id, nonce_str);
                if(needPay) return;

             }
                ToastTools.showToastLong("微信不支持支付!");
        }else{

            LoggerUtils.e("调用微信支付失败");
            // The QR path needs code_url; when it is blank, an error sound plays and no screen
            // opens.
            if(StringUtils.isBlank(code_url)) {
                CommonUtils.showErrorToastBySound("微信app不存在，不支持微信支付!");
                return;
            }

            Intent intent=new Intent(mContext, BalanceRechargeQrPayActivity.class);
            intent.putExtra("pay_money",pay_money);
            intent.putExtra("pay_url",code_url);
            // Request code 0 is sent, but onActivityResult tests only the result code and the
            // data.
            startActivityForResult(intent,0);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With RESULT_OK and data, any code other than the -100 default is shown in a dialog, and
        // the wxpay_result extra is then logged.
        if(resultCode==Activity.RESULT_OK&&data!=null){

            int result=data.getIntExtra("intent_wxpay_result", -100);
            if(result!=-100) handleWxPayResult(result);
            WxPayResultEvent resultEvent= (WxPayResultEvent) data.getSerializableExtra("wxpay_result");
            LoggerUtils.d(resultEvent.toString());

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信充值结果处理
     * @param payResult  支付结果
     */
    private void handleWxPayResult(int payResult) {

        String msg;
        // Codes 0, -4 and -2 map to success, denied and cancelled; any other value, e.g. -1, shows
        // the unknown-error text.
        switch (payResult) {
            case 0:
                msg = getString(R.string.wxpay_success);
                break;
            case -4:
                msg = getString(R.string.wxpay_err_deny);
                break;
            case -2:
                msg = getString(R.string.wxpay_err_cancel);
                break;
            default:
                msg = getString(R.string.wxpay_err_unknown);
                break;
        }

        AlertDialogFragment.newInstance(msg)
                .setSignleButton(true)
                .show(getSupportFragmentManager(), "wxpay");
    }

    /**
     * Delivered on the main thread because it reads string resources and shows a toast; it only
     * reports the result, and the balance is reloaded by the caller after finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxpayResult(WxPayResultEvent result) {

        String msg;

        LoggerUtils.e("wxpayResult, errCode = " + result.getResult() + ";" + result.getMsg());

        switch (result.getResult()) {
            case 0:
                msg = getString(R.string.errcode_success);
                break;
            case -2:
                msg = getString(R.string.errcode_cancel);
                break;
            case -4:
                msg = getString(R.string.errcode_deny);
                break;
            default:
                msg = getString(R.string.errcode_unknown);
                break;
        }
        ToastTools.showToastLong(msg);
    }

    @Override
    public void finish() {
        // Set on every finish, including a plain back press that ends in finish, so
        // LoginDetailActivity fetches the balance again whenever this screen closes that way.
        setResult(RECHARGE_RESULT_OK,new Intent());
        super.finish();
    }
}

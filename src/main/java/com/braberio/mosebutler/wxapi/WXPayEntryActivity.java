/*
 * Receives the payment result that WxPayManager routes back to this screen, republishes it on the
 * default EventBus as a WxPayResultEvent carrying the error code and string, then closes itself.
 * onCreate and onNewIntent both hand their intent to WxPayManager with this activity as the
 * handler, so onResp is where results leave this class; onReq does nothing.
 */
package com.braberio.mosebutler.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.WxPayResultEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.weixinpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String INTENT_WXPAY_RESULT = "intent_wxpay_result";
    public static final String INTENT_WXPAY_RESULT_PAYID = "intent_wxpay_result_payid";

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private WxPayManager wxPayManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        // Created in onCreate and reused by onNewIntent, which relies on onCreate having run
        // first.
        wxPayManager = new WxPayManager(this);
        wxPayManager.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this redelivered intent rather
        // than the one that first created the activity.
        setIntent(intent);
        wxPayManager.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LoggerUtils.e("onPayFinish, errCode = " + resp.errCode + ";" + resp.errStr + ";" + resp.openId);
        WxPayResultEvent event = new WxPayResultEvent(resp.errCode, resp.errStr);
        EventBus.getDefault().post(event);
        finish();
    }
}

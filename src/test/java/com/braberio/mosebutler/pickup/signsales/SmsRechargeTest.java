package com.braberio.mosebutler.pickup.signsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.SmsRechargeOrderDao;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signsales.activity.OnLineRechargeActivity;
import com.braberio.mosebutler.pickup.signsales.activity.RechargeQrPayActivity;
import com.braberio.mosebutler.pickup.signsales.activity.SmsRechargeRecordActivity;
import com.braberio.mosebutler.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsRechargeTest extends PickupTestSupport {

    /**
     * A flow station, no WeChat app: a recharge without WeChat pay chosen is refused; with
     * it, the server's order is shown as a QR code to pay, which stays unpaid when asked, and is
     * listed in the recharge record.
     */
    @Test
    public void rechargeOrderShownAsQrCodeStaysUnpaid() throws Exception {
        flowStation();
        final OnLineRechargeActivity screen = openPickup("短信充值", OnLineRechargeActivity.class);
        waitUntil("the SMS price", () -> "5.00".equals(text(screen, R.id.tvPayMoney)));
        CompoundButton wechat = (CompoundButton) screen.findViewById(R.id.cb_weichat);
        wechat.performClick();
        clickText(screen, "充值");
        assertTrue(ShadowToast.showedToast("请选择微信支付!"));
        wechat.performClick();
        clickText(screen, "充值");

        final RechargeQrPayActivity pay = launch(RechargeQrPayActivity.class, nextStarted(screen, RechargeQrPayActivity.class));
        final ImageView qrCode = (ImageView) pay.findViewById(R.id.ivPayQrCode);
        final Drawable placeholder = qrCode.getDrawable();
        waitUntil("the QR code", () -> qrCode.getDrawable() != placeholder);
        assertEquals("5.00", text(pay, R.id.tvPayMoney));
        clickText(pay, "支付完成");
        answer("确定");
        assertTrue(pay.isFinishing());
        List<SmsRechargeOrderBean> orders = SmsRechargeOrderDao.get().queryAll();
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).getPayStatus());
        assertEquals(0, serverCall("recharge.query", "pay_id", orders.get(0).getPayId())
                .getAsJsonObject("rows").get("status").getAsInt());

        clickText(screen, "充值记录");
        final SmsRechargeRecordActivity record = launch(SmsRechargeRecordActivity.class,
                nextStarted(screen, SmsRechargeRecordActivity.class));
        waitUntil("the order listed",
                () -> ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    /**
     * WeChat's answer to a payment reaches the recharge screen through WXPayEntryActivity. The SDK
     * hands only intents from the signed WeChat app to the activity's handler (none is installed
     * here), so the answer is given to the handler as the SDK gives it.
     */
    @Test
    public void wechatPayResultReachesTheRechargeScreen() throws Exception {
        flowStation();
        openPickup("短信充值", OnLineRechargeActivity.class);
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitForToast("充值已取消");
    }
}

package com.braberio.mosebutler.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.login.activity.BalanceRechargeQrPayActivity;
import com.braberio.mosebutler.login.activity.LoginDetailActivity;
import com.braberio.mosebutler.login.activity.OnLineBranchRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BranchRechargeTest extends AppTestSupport {

    @Test
    public void rechargeCreatesAnUnpaidOrderAndShowsItsQrCode() throws Exception {
        LoginDetailActivity detail = launch(LoginDetailActivity.class, logIn("1001", "123456"));
        clickText(detail, "充值");
        OnLineBranchRechargeActivity recharge = launch(OnLineBranchRechargeActivity.class,
                nextStarted(detail, OnLineBranchRechargeActivity.class));
        tapText(recharge, "200元");
        clickText(recharge, "充值");
        // WeChat is not installed here, so the order is made for a QR code
        Intent qr = nextStarted(recharge, BalanceRechargeQrPayActivity.class);
        String payUrl = qr.getStringExtra(BalanceRechargeQrPayActivity.INTENT_PAY_URL);
        assertTrue(payUrl, payUrl.startsWith("weixin://wxpay/bizpayurl?pr="));

        final BalanceRechargeQrPayActivity pay = launch(BalanceRechargeQrPayActivity.class, qr);
        waitUntil("the QR code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) pay.findViewById(R.id.ivPayQrCode)).getDrawable() != null;
            }
        });
        assertEquals("200.0", ((TextView) pay.findViewById(R.id.tvPayMoney)).getText().toString());
        // the stand-in server holds the order, unpaid
        String payId = payUrl.substring(payUrl.indexOf("pr=") + 3);
        assertEquals("{\"result\":\"true\",\"rows\":{\"status\":0}}", serverCall("recharge.query", "pay_id", payId).toString());
        clickText(pay, "支付完成");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void rechargeRefusesLessThan100AndABranchInArrearsCannotGoOn() throws Exception {
        LoginDetailActivity detail = launch(LoginDetailActivity.class, logIn("2001", "123456"));
        clickText(detail, "下一步");
        waitForToast("该门店欠费,请先充值!"); // the login's download toast may come after it
        assertNull(shadowOf(detail).getNextStartedActivity());

        OnLineBranchRechargeActivity recharge = launch(OnLineBranchRechargeActivity.class, new Intent());
        // the last entry of the amount grid is the field for another amount
        RecyclerView amounts = (RecyclerView) recharge.findViewById(R.id.recyclerView);
        EditText amount = (EditText) amounts.getChildAt(amounts.getChildCount() - 1).findViewById(R.id.etMoney);
        amount.requestFocus();
        amount.setText("50");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50.0", ((TextView) recharge.findViewById(R.id.tvPayMoney)).getText().toString());
        clickText(recharge, "充值");
        waitForToast("金额不能小于100元");
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }
}

/*
 * Shows a payment amount and a QR code built from a payment URL, both passed in through the
 * launching Intent. onCreate binds the views and reads the extras, then init shows the amount and
 * encodes the URL into a bitmap with the launcher icon as its logo inside an Rx chain. A loading
 * dialog stays up until the subscriber runs. The shared flag isQrOk records whether a code was
 * displayed, and the finish button checks it.
 */
package com.braberio.mosebutler.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class BalanceRechargeQrPayActivity extends BaseActivity {

    /**
     * Extra keys the launching Intent must use for the amount text and the URL to encode.
     */
    public final static String INTENT_PAY_MONEY = "pay_money";
    public final static String INTENT_PAY_URL = "pay_url";

    @BindView(R.id.ivPayQrCode)
    ImageView ivPayQrCode;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;

    private boolean isQrOk = false;
    private String payMoney = "";
    private String payUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_recharge_qr_pay);
        ButterKnife.bind(this);
        // Any exception from reading the extras or building the screen is printed and passed to
        // resultIntent rather than escaping onCreate.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            e.printStackTrace();
            resultIntent(e);
        }
    }

    private void initIntent() throws Exception {
        Intent i = getIntent();
        // getStringExtra returns null for a missing extra, so these can replace the empty-string
        // defaults with null.
        payMoney = i.getStringExtra(INTENT_PAY_MONEY);
        payUrl = i.getStringExtra(INTENT_PAY_URL);
    }

    private void init() {
        setupToolbar("二维码支付");
        tvPayMoney.setText(payMoney);

        // This return happens before the loading dialog is shown, so no dialog is left open and
        // isQrOk stays false.
        if (StringUtils.isBlank(payUrl)) {
            ToastTools.showToast("二维码异常");
            return;
        }

        PromptDialogTools.showLoading(this, "正在生成二维码...");
        Observable.just(payUrl)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        try {
                            Bitmap bLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            Bitmap bitmap = BitmapUtil.syncEncodeQRCode(s, BitmapUtil.dp2px(MbApplication.getApplication(), 150.0F), bLogo);
                            return bitmap;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .compose(BaseActivity.<Bitmap>applySchedulers())
                .compose(this.<Bitmap>bindToLifecycle())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        PromptDialogTools.hideLoading();
                        if (bitmap != null) {
                            // isQrOk turns true only here, after a non-null bitmap, and is never
                            // reset.
                            isQrOk = true;
                            ivPayQrCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    public void onPayExceptionClick(View view) {
        finish();
    }

    public void onPayFinishClick(View view) {
        // The warning shows whenever no code was displayed: a blank URL, a failed encoding, or
        // encoding still running.
        if (!isQrOk) {
            ToastTools.showToast("二维码图片异常，无法支付完成!");
        }
    }

    private void resultQueryResult(int payStatus) {
    }
}

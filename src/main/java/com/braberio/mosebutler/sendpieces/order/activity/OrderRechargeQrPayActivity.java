/*
 * Shows a payment QR code for a recharge order and waits until the server reports it paid.
 * onCreate reads the OrderRechargeBean extra, shows its amount and encodes its code URL into a QR
 * bitmap with the app icon as logo. Closing is guarded: until isFinish is set, finish queries the
 * pay status instead, and an unpaid reply then asks in a dialog whether payment is done. A paid
 * reply returns RESULT_OK with the waybill number and info, while the pay-exception button and the
 * dialog's cancel close without them.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.OrderPayResultResponse;
import com.braberio.mosebutler.sendpieces.order.bean.OrderRechargeBean;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 订单支付二维码
 */
public class OrderRechargeQrPayActivity extends OrderBaseActivity {
    ImageView ivPayQrCode;
    TextView tvPayMoney;

    private OrderRechargeBean bean;
    /**
     * Set only when the QR bitmap was made; the pay-finished button refuses to query without it.
     */
    private boolean isQrOk = false;//是否加载成功
    /**
     * Gate read by finish; set by a paid reply, by the exception button and by the dialog's
     * cancel.
     */
    private boolean isFinish = false;//是否允许关闭
    /**
     * Set by a blocked finish so that the next unpaid or failed query shows the dialog once.
     * showPayPromt clears it, so a query started from the pay-finished button or the dialog's
     * confirm only toasts.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_order_recharge_qr_pay);
        // Views must be bound before initIntent, which writes tvPayMoney; a missing pay_bean extra
        // throws there and init is skipped.
        ButterKnife.bind(this);
        try {
            initIntent();
            init();
        } catch (final Exception e) {
            e.printStackTrace();
            resultIntent(e);
        }

    }

    private void initIntent() throws Exception {
        final Intent intent = getIntent();
        bean = (OrderRechargeBean) intent.getSerializableExtra("pay_bean");
        if (bean == null) {
            throw new Exception("异常");
        }
        tvPayMoney.setText(bean.getMoney());
    }

    private void init() {
        setupToolbar("二维码支付");
        PromptDialogTools.showLoading(OrderRechargeQrPayActivity.this, "正在生成二维码...");
        Observable.just(bean.getCode_url())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(final String s) {
                        // Any encoding error is printed and yields null, which leaves the image
                        // empty and isQrOk false.
                        try {
                            final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            // The QR is drawn with dp2px of 150 as its size and the launcher icon
                            // as its logo.
                            return BitmapUtil.syncEncodeQRCode(s, BitmapUtil.dp2px(MbApplication.getApplication(), 150), logo);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).compose(BaseActivity.<Bitmap>applySchedulers())
                .compose(this.<Bitmap>bindToLifecycle()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(final Bitmap bitmap) {
                PromptDialogTools.hideLoading();
                if (bitmap != null) {
                    isQrOk = true;
                    ivPayQrCode.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED and no extras.
     */
    public void onPayExceptionClick(final View view) {
        isFinish = true;
        isShow = false;
        finish();
    }

    public void onPayFinishClick(final View view) {
        if (!isQrOk) {
            ToastTools.showToast("二维码图片异常，无法支付完成!");
            return;
        }
        queryOrderPayStatus();
    }

    //	查询订单支付状态
    public void queryOrderPayStatus() {
        PromptDialogTools.showLoading(this, "查询订单状态...");
        ApiServiceFactory.queryOrderPayStatus(bean.getOrder_id())
                .compose(this.<OrderPayResultResponse>bindToLifecycle())
                .subscribe(new Action1<OrderPayResultResponse>() {
                    @Override
                    public void call(final OrderPayResultResponse orderPayResultResponse) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(orderPayResultResponse);
                            // Only the literal N counts as unpaid; any other flag is taken as paid
                            // and closes the screen with the result.
                            if (orderPayResultResponse.getPay().equals("N")) {
                                ToastTools.showToast("该订单未支付!");
                                showPayPromt();
                                return;
                            }
                            payOrderSuccess(orderPayResultResponse.getMailno(), orderPayResultResponse.getInfo());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            LoggerUtils.we("支付订单失败", e);
                            ToastTools.showToast(e.getMessage());

                            showPayPromt();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.we("支付订单失败", throwable);
                        ToastTools.showToast("支付订单失败!");
                        showPayPromt();
                    }
                });
    }

    /**
     * Sets isFinish first so the finish call below is not turned back into another status query.
     * Passes status paid, the waybill number and the info back under RESULT_OK.
     */
    private void payOrderSuccess(String mailno, String info) {
        ToastTools.showToast("订单支付成功!");
        isFinish = true;
        final Intent intent = new Intent();
        intent.putExtra("order_pay_result", "paid");
        intent.putExtra("order_pay_result_barcode", mailno);
        intent.putExtra("order_pay_result_info", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Does nothing unless isShow was set by a blocked finish; clearing it before showing means at
     * most one dialog for each blocked close.
     */
    private void showPayPromt() {
        if (!isShow) {
            return;
        }
        isShow = false;
        AlertDialogFragment.newInstance("请使用微信扫描二维码,支付金额!")
                .setCancelText("取消支付").setConfirmText("已完成支付")
                .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(final boolean isConfirm) {
                        if (isConfirm) {
                            queryOrderPayStatus();
                        } else {
                            isFinish = true;
                            isShow = false;
                            finish();
                        }
                    }
                }).show(getSupportFragmentManager(), "pay_promt");
    }

    @Override
    public void finish() {
        if (!isFinish) {
            isShow = true;
            queryOrderPayStatus();
            return;
        }
        super.finish();
    }
}

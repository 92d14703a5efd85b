/*
 * Shows a QR code for the recharge order passed in the intent, then asks the server for that
 * order's payment status when the user reports they have paid. The QR bitmap is built from the
 * order's pay URL inside an Observable, and isQrOk records whether it succeeded. The status query
 * is allowed only when isQrOk is true. Every outcome of the query ends in resultQueryResult, which
 * writes the status into the local recharge order table and shows a dialog that can close the
 * screen. The order bean read in initIntent is shared by every later step.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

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
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.SmsRechargeOrderDao;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.RechargeQueryResponse;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RechargeQrPayActivity extends BaseActivity {
    public static final String INTENT_PAY_Bean = "pay_bean";
    @BindView(R.id.ivPayQrCode)
    ImageView ivPayQrCode;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    /**
     * Order read from the intent in initIntent. It supplies the QR content, the amount and the pay
     * id, and it is the record updated in the local table after each status query.
     */
    private SmsRechargeOrderBean payBean;
    /**
     * Set true only when the QR bitmap was produced. onPayFinishClick refuses to query the status
     * while it is false, so a failed encode blocks the finish action.
     */
    private boolean isQrOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_recharge_qr_pay);
        ButterKnife.bind(this);
        // Any exception from reading the intent or building the screen, including the
        // missing-order case, is passed to resultIntent instead of escaping onCreate.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            e.printStackTrace();
            resultIntent(e);
        }
    }

    private void initIntent() throws Exception {
        Intent intent = getIntent();
        payBean = intent.getParcelableExtra(INTENT_PAY_Bean);
        // A missing extra aborts here, before init, so init can rely on payBean being non-null.
        if (payBean == null) {
            throw new Exception("异常");
        }
    }

    private void init() {
        setupToolbar("二维码支付");
        tvPayMoney.setText(payBean.getPayMoney());
        PromptDialogTools.showLoading(this, "正在生成二维码...");
        // The encode goes through the base activity's scheduler and lifecycle transformers. The
        // loading dialog shown just above is hidden in the subscriber whatever bitmap arrives.
        Observable.just(payBean.getPayQrUrl())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String pay_qr_url) {
                        try {
                            // The launcher icon is passed as a logo, and the side length is 150 dp
                            // converted to pixels for the device. Any exception is swallowed and
                            // null is returned instead.
                            Bitmap bitmapOfLogo = BitmapFactory.decodeResource(RechargeQrPayActivity.this.getResources(), R.mipmap.ic_launcher);
                            return BitmapUtil.syncEncodeQRCode(pay_qr_url,
                                    BitmapUtil.dp2px(MbApplication.getApplication(), 150),
                                    bitmapOfLogo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .compose(BaseActivity.<Bitmap>applySchedulers())
                .compose(this.<Bitmap>bindToLifecycle())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        PromptDialogTools.hideLoading();
                        // A null bitmap leaves the image empty and isQrOk false.
                        if (bitmap != null) {
                            isQrOk = true;
                            ivPayQrCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Leaves the screen without querying and without touching the stored order status.
     */
    public void onPayExceptionClick(View view) {
        finish();
    }

    public void onPayFinishClick(View view) {
        if (!isQrOk) {
            ToastTools.showToast("二维码图片异常，无法支付完成!");
        } else {
            PromptDialogTools.showLoading(this, "正在查询支付状态...");

            // Queries the status by pay id. Every path through both callbacks ends in
            // resultQueryResult. The value 0 is used when rows are absent, when isResponseError or
            // reading the status throws, or when the request itself fails.
            ApiServiceFactory.getRechargeQueryResponse(payBean.getPayId())
                    .compose(this.<RechargeQueryResponse>bindToLifecycle())
                    .subscribe(new Action1<RechargeQueryResponse>() {
                        @Override
                        public void call(RechargeQueryResponse rechargeQueryResponse) {
                            PromptDialogTools.hideLoading();
                            try {
                                ErrorCodeTools.isResponseError(rechargeQueryResponse);
                                if (rechargeQueryResponse.getRows() != null) {
                                    resultQueryResult(rechargeQueryResponse.getRows().getStatus());
                                } else {
                                    resultQueryResult(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastTools.showToast("查询失败");
                                resultQueryResult(0);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            PromptDialogTools.hideLoading();
                            ToastTools.showToast("查询失败");
                            resultQueryResult(0);
                        }
                    });
        }
    }

    /**
     * Stores the status on the bean and writes it to the local table before any dialog, so a
     * failed query also overwrites the saved status with 0. Status 1 shows a single-button dialog
     * that closes the screen on click. Any other value asks whether to leave, and finishes only
     * when the listener reports true.
     */
    private void resultQueryResult(int status) {
        payBean.setPayStatus(status);
        SmsRechargeOrderDao.get().update(payBean);
        if (status == 1) {
            AlertDialogFragment.newInstance("支付已完成!")
                    .setSignleButton(true)
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean which) {
                            finish();
                        }
                    })
                    .show(getSupportFragmentManager(), "payfinish");
        } else {
            AlertDialogFragment.newInstance("支付失败,是否离开该界面")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean which) {
                            if(which){
                                finish();
                            }
                        }
                    }).show(getSupportFragmentManager(),"payfail");
        }
    }

}

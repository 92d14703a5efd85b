/*
 * Reads a QR code with the camera, checks it with the server and opens the next real-name step.
 * Scanning starts in onStart and the camera stops in onStop. A decoded code goes through
 * onScanQRCodeSuccess to checkQRScanResult, which shows a loading dialog while the check runs. On
 * success the response fields and the code are forwarded, with the business name, to a screen
 * chosen by that name. On failure the error is shown and scanning restarts.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.braberio.library.qrscan.QrScanSpotView;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.ScreenUtils;
import com.braberio.library.utils.SecurityUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.RealNameUserInfoEntity;
import com.braberio.mosebutler.common.error.ParseResponseException;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.CheckQrCodeResponse;
import com.braberio.mosebutler.pickup.rnpiackup.activity.RealNameSignScanActivity;
import com.braberio.mosebutler.sendpieces.rnsend.SelectRealNameSendExpcomActivity;

import rx.functions.Action1;

public class RealNameQRScanWechatActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.spotView)
    QrScanSpotView spotView;

    private String bizName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan_real_name);
        ButterKnife.bind(this);
        setupToolbar("二维码识别", true);
        initRect();
        init();
    }

    /**
     * The scan box side is two thirds of the shorter screen side. For 1080x1920 the side is 720
     * and the top is (1920-720)/2 = 600. Only the top is applied to the view.
     */
    private void initRect() {
        Point point = ScreenUtils.getScreenResolution(mContext);
        int heightPx = point.y;
        int widthPx = point.x;
        int sideLength = widthPx * 2 / 3;
        if (heightPx < widthPx) {
            sideLength = heightPx * 2 / 3;
        }
        int left = (widthPx - sideLength) / 2;
        int top = (heightPx - sideLength) / 2;
        // Registers this activity so that decode results and camera errors come back through the
        // Delegate methods.
        spotView.setDelegate(this);
        spotView.setScanBoxTop(top);
    }

    private void init() {
        try {
            // A blank name is thrown into the catch, so it gets the same error toast and finish as
            // any other failure here.
            bizName = getIntent().getStringExtra("intent_key_biz_name");
            if (StringUtils.isBlank(bizName)) {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showError("初始化失败!");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tying start to onStart and the camera stop to onStop keeps the camera running only while
        // the screen is visible.
        startSpot();
    }

    @Override
    protected void onStop() {
        stopSpot();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (spotView != null){
            spotView.onDestroy();
        }
        super.onDestroy();
    }

    protected void startSpot() {
        spotView.startSpot();
    }

    protected void stopSpot() {
        spotView.stopCamera();
    }

    /**
     * Called after a failed check or an unknown business name, so the user can scan again without
     * leaving.
     */
    public void resetSpot() {
        spotView.startSpot();
    }

    private void checkQRScanResult(final String qrScanResult) {
        // The dialog is hidden only at the end of a successful call or in the error action.
        PromptDialogTools.showLoading(this, "正在校验...");
        ApiServiceFactory.
                checkQrCode(qrScanResult)
                .compose(bindToLifecycle())
                .subscribe(new Action1<CheckQrCodeResponse>() {
                    @Override
                    public void call(CheckQrCodeResponse response) {
                        try {
                            // Any exception from this block, including from the response check or
                            // decryption, is rethrown as ParseResponseException. RxJava passes it
                            // to the error action below, which hides the dialog and restarts
                            // scanning.
                            ErrorCodeTools.isResponseError(response);

                            String msg = response.getRemark();
                            if (!StringUtils.isBlank(msg)){
                                ToastTools.showLazzToast(msg);
                            }

                            RealNameUserInfoEntity entity = new RealNameUserInfoEntity();
                            entity.setMobile(response.getMobile());
                            entity.setIdentity_card(response.getIdentity_card());
                            // Only the name is decrypted; the mobile and ID number are stored as
                            // received.
                            entity.setName(SecurityUtils.decryptSfz(response.getName()));
                            gotoNextActivity(qrScanResult, entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new ParseResponseException(e);
                        }
                        PromptDialogTools.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showError("校验失败,请重新扫描!ERROR:" + CommonUtils.parseThrowable(throwable));
                        resetSpot();
                    }
                });
    }


    private void gotoNextActivity(String qrScanCode, RealNameUserInfoEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("intent_real_name_user_info", entity);
        intent.putExtra("intent_key_qr_code", qrScanCode);
        intent.putExtra("intent_key_biz_name", bizName);

        // Only these four business names lead on. Any other shows a toast, restarts scanning and
        // stays on this screen.
        if (bizName.equals("实名签收") || bizName.equals("实名代签")) {
            intent.setClass(mContext, RealNameSignScanActivity.class);
        } else if (bizName.equals("实名寄件") || bizName.equals("实名代寄")) {
            intent.setClass(mContext, SelectRealNameSendExpcomActivity.class);
        } else {
            ToastTools.showToast("进入下一个界面信息错误!");
            resetSpot();
            return;
        }


        startActivity(intent);
        // Finishing removes the scanner from the back stack, so Back from the next screen does not
        // reopen it.
        finish();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        checkQRScanResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastTools.showError("打开相机错误!");
        // Without a camera this screen cannot work, so it closes.
        finish();
    }
}

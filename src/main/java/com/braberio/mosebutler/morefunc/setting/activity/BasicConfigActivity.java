/*
 * Shows the device's stored configuration and upgrade details, read from preferences, and offers
 * two actions. The upgrade button starts an upgrade through UpgradeManager, and the download
 * button fetches global initialisation data through DownloadInit. onCreate must create the manager
 * before init() runs, because init() asks the manager whether the upgrade button should be
 * enabled. Both buttons go through onBtnClick. Activity results are offered to the manager before
 * the base class sees them.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.widget.view.AutoFitTextView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.network.download.DownloadInit;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.upgrade.UpgradeManager;

import rx.functions.Action1;

public class BasicConfigActivity extends BaseActivity {

    @BindView(R.id.tv_dev_id)
    TextView tvDevId;
    @BindView(R.id.tv_current_site)
    TextView tvCurrentSite;
    @BindView(R.id.tv_pulse)
    TextView tvPulse;
    @BindView(R.id.tv_upload_limit)
    TextView tvUploadLimit;
    @BindView(R.id.tv_upload_time)
    TextView tvUploadTime;
    @BindView(R.id.tv_is_check_sj)
    TextView tvIsCheckSj;
    @BindView(R.id.tv_is_check_qs)
    TextView tvIsCheckQs;
    @BindView(R.id.tv_server_version)
    TextView tvServerVersion;
    @BindView(R.id.tv_native_version)
    TextView tvNativeVersion;

    @BindView(R.id.tv_upgrade_content)
    AutoFitTextView tvUpgradeContent;
    @BindView(R.id.tv_apk_url)
    AutoFitTextView tvApkUrl;
    @BindView(R.id.tv_apk_size)
    TextView tvApkSize;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    /**
     * Three places need this non-null: init() calls compareVer() on it, upgrade() delegates to it,
     * and onActivityResult consults it first.
     */
    private UpgradeManager manager;

    private DownloadInit downloadInit;

    /**
     * One handler serves both buttons by switching on the view id; any other id matches no case
     * and does nothing.
     */
    @OnClick({R.id.btn_upgrade, R.id.btn_download})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade:
                upgrade();
                break;
            case R.id.btn_download:
                downloadInit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_config);
        ButterKnife.bind(this);
        setupToolbar("配置信息", true);

        // Must come before init(), which calls manager.compareVer(); swapping the two lines would
        // throw a NullPointerException.
        manager = new UpgradeManager(this);

        init();
        // Only used when the download button is clicked, so creating it after init() is enough.
        downloadInit = new DownloadInit();
    }

    private void init() {
        tvDevId.setText(preferences.getDevid());
        tvCurrentSite.setText(preferences.getBranchCode());
        // Units are appended as text, so a stored pulse of 30 is shown as "30 秒".
        tvPulse.setText(preferences.getPulse() + " 秒");
        tvUploadLimit.setText(preferences.getUploadMultiple() + " 条");
        tvUploadTime.setText(preferences.getUploadInterval() + "秒");
        tvServerVersion.setText(preferences.getNewPDAVer());
        tvNativeVersion.setText(AppUtils.getVersionName(mContext));

        tvUpgradeContent.setText(preferences.getVerContent());
        tvApkUrl.setText(preferences.getApkDownloadUrl());
        tvApkSize.setText(preferences.getApkSize());

        // Each check flag maps its boolean onto one of two fixed labels.
        if (preferences.isInCheckSJ()) {
            tvIsCheckSj.setText("校验");
        } else {
            tvIsCheckSj.setText("不校验");
        }

        if (preferences.isInCheckQS()) {
            tvIsCheckQs.setText("校验");
        } else {
            tvIsCheckQs.setText("不校验");
        }

        // Evaluated once during onCreate. The button's enabled state is not refreshed anywhere
        // else in this class.
        if (manager.compareVer()) {
            btnUpgrade.setEnabled(true);
        } else {
            btnUpgrade.setEnabled(false);
        }
    }

    private void upgrade() {
        manager.checkUpdrageApk();
    }

    private void downloadInit() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. A result with
        // isSuccess() shows a success toast, a failed result shows its own message, and an error
        // in the stream shows a network hint.
        downloadInit.downloadGlobalInit()
                .compose(this.<DownloadResult>bindToLifecycle())
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult resultEntity) {
                        if (resultEntity.isSuccess()) {
                            ToastTools.showToast("下载成功!");

                        } else {
                            ToastTools.showToast("下载失败,原因：" + resultEntity.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastTools.showToast("下载失败,请检查网络!");
                    }
                });
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    /**
     * Lets the upgrade manager handle the result first.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the manager handled the request, so the base class never receives
        // it; the Intent data is not passed to the manager.
        if (manager.onActivityResult(requestCode, resultCode))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

}

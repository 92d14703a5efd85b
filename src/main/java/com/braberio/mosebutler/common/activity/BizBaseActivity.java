/*
 * Base for scan-driven business screens. It holds the current BizEnum and checks scanned barcodes
 * against the local express, in-check and out-check tables, falling back to an online query.
 * Results go to overridable hooks such as checkInCheckSuccess, queryInCheckFailed and
 * checkCheckFailure. checkShangJia and checkJiJian share the nativecheckFail counter, which starts
 * a one-time table download after enough local misses. Saving bumps the unsent count and starts an
 * upload, and finish also uploads. It also works out the SMS balance net of locally recorded
 * deductions and plays courier-specific voice prompts.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.cameraspot.CameraSpotPhoneActivity;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.activity.list.SelectExpcomResultActivity;
import com.braberio.mosebutler.common.listener.OnClickSaveDataListener;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.data.db.dao.OutCheckDao;
import com.braberio.mosebutler.data.db.dao.SmsCountDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.OutCheckBean;
import com.braberio.mosebutler.data.db.res.SmsCountBean;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.DownloadInCheck;
import com.braberio.mosebutler.network.download.DownloadOutCheck;
import com.braberio.mosebutler.network.response.QuerySmsCountResponse;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.DecimalFormat;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 业务界面的基类
 */
public abstract class BizBaseActivity extends ScanActivity {

    public static final String MIXING_CODE = "mixing";
    public static final String MIXING_NAME = "混合到件";

    public int INCHECK_SIGN_TYPE = 1;
    public int INCHECK_INCHECK_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected BizEnum bizEnum;

    protected void setBizEnum(BizEnum bizEnum) {
        setBizEnum(bizEnum, bizEnum.getBizName());
    }

    /**
     * Stores the business type and sets the toolbar title to bizName with its back button. The
     * one-argument form uses the enum's own name as the title. The online checks read
     * bizEnum.getBizType(), so this must run before them.
     */
    protected void setBizEnum(BizEnum bizEnum, String bizName) {
        this.bizEnum = bizEnum;
        setupToolbar(bizName, true);
    }

    @Override
    protected void uploadInToolBar() {
        upload(bizEnum);//点击toolbar上传,参数用来区分业务
    }

    // 本地查询失败的次数,-1表示已触发下载
    private int nativecheckFail = 1;


    /*************************** 其他 START ***************************/

    private TextView tvScanCount = null;

    /**
     * The counter view is looked up lazily on first call. If the layout has no
     * R.id.tv_already_save, the field stays null, the lookup repeats on every call and nothing is
     * shown.
     */
    protected void refreshScanCount(int count) {
        if (tvScanCount == null) {
            tvScanCount = (TextView) findViewById(R.id.tv_already_save);
        }
        if (tvScanCount != null) {
            tvScanCount.setText("" + count);
        }
    }

    /**
     * 选择快递公司按钮
     */
    public void onSelectExpcomClick(View view) {
        selectExpressCompany();
    }

    /**
     * Opens the courier picker with request code 0; the chosen company comes back through
     * onActivityResult with that code.
     */
    protected void selectExpressCompany() {
        Intent intent = new Intent(mContext, SelectExpcomResultActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * With no express record for the barcode, the listener is told to save at once. A
     * "receiver_pay" or "collect" record plays a sound and opens a dialog showing the amount, and
     * the listener gets the user's choice. A "goback" record plays the intercept sound, shows a
     * toast and tells the listener not to save, with no dialog. Any other type still opens the
     * dialog, with an empty message.
     */
    protected void isBarcodeExistInExpressBean(final String barcode, final OnClickSaveDataListener listener) {
        ExpressMsgBean bean = ExpressMsgDao.get().queryByBarcode(barcode);

        if (bean == null) {
            listener.onSaveEvent(barcode, true);
        } else {
            String msg = "";
            String type = bean.getType();
            switch (type) {
                case "receiver_pay":
                    msg = "该单号为到付件,金额:" + bean.getMoney() + ",请确定是否保存？";
                    SoundManager.getInstance().playDaoFuJian();
                    break;
                case "collect":
                    msg = "该单号为代收货款件,金额:" + bean.getMoney() + ",请确定是否保存？";
                    SoundManager.getInstance().playDaoFuJian();
                    break;
                case "goback":
                    SoundManager.getInstance().playLanJieJian();
                    ToastTools.showToast("该单号为拦截件!");
                    listener.onSaveEvent(barcode, false);
                    return;
            }

            AlertDialogFragment.newInstance(msg)
                    .setConfirmText("保存")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean isSave) {
                            listener.onSaveEvent(barcode, isSave);
                        }
                    })
                    .show(getSupportFragmentManager(), "alertdialog");

        }
    }

    /**
     * Runs after a subclass saves a record. It adds one to the shared unsent counter, then starts
     * the upload for the current business right away instead of waiting for the finish button.
     */
    public void saveBizDataSuccess() {
        ToastTools.showToast("保存数据成功!");
        UploadResultSubject.getInstance().addUnSendCount(1);
        uploadBiz();
    }

    public void saveBizDataFailed() {
        toastAndSpeechError("保存数据失败,请重新扫描!");
    }

    /**
     * Shows a loading dialog, then resolves the barcode inside map: local in-check table first,
     * then an online query by business type. A local hit skips both the miss counting and the
     * network. Only NetworkException is caught there and turned into null; other exceptions reach
     * the error action. A null result or an error ends in queryInCheckFailed(barcode), and a
     * record goes to checkInCheckSuccess(bean, barcode). The loading dialog is hidden on every
     * path, and the subscription ends when the activity is destroyed.
     */
    protected void checkShangJia(final String barcode, final int inCheckType) {

        PromptDialogTools.showLoading(this, "正在校验到件表");

        Observable.just(barcode)
                .map(new Func1<String, InCheckBean>() {
                    @Override
                    public InCheckBean call(String yunDanHao) {
                        try {
                            // 本地数据库查找是否有该记录
                            Logger.debug("本地查询incheck");
                            InCheckBean inCheckBean = InCheckDao.get().queryByCode(yunDanHao);
                            if (inCheckBean != null) {
                                return inCheckBean;
                            }

                            // Miss counting is shared with checkJiJian. The counter starts at 1
                            // and grows by one per miss until it exceeds getDowndbExceed(). With a
                            // limit of 3, misses one to three raise it to 4; the fourth miss
                            // starts the in-check download and sets it to -1, which stops counting
                            // for the rest of this activity. The online query still runs on that
                            // miss.
                            if (nativecheckFail != -1) {
                                if (nativecheckFail > preferences.getDowndbExceed()) {//检测当前查找失败的次数
                                    // 下载下来存数据库里面去
                                    download(DownloadEnum.InCheck);
                                    nativecheckFail = -1;
                                } else {
                                    nativecheckFail++;
                                }
                            }

                            // 本地数据库没有那么查找网络
                            Logger.debug("在线查询incheck");
                            List<InCheckBean> list = DownloadInCheck.queryInCheckByOnLineByYunDanHao(bizEnum.getBizType(), yunDanHao);
                            if (list == null) {
                                return null;
                            } else {
                                // Only the first online result is used.
                                return list.get(0);
                            }
                        } catch (NetworkException e) {
                            e.printStackTrace();
                            Logger.debug("checkShangJia", e);
                        }

                        return null;
                    }
                })
                .compose(applySchedulers())
                .compose(this.<InCheckBean>bindUntilEvent(ActivityEvent.DESTROY))
                .toSingle()
                .subscribe(new Action1<InCheckBean>() {
                    @Override
                    public void call(InCheckBean inCheckBean) {
                        PromptDialogTools.hideLoading();
                        if (inCheckBean == null) {
                            queryInCheckFailed(barcode);
                        } else {
                            checkInCheckSuccess(inCheckBean, barcode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("queryInCheck,error:", throwable);
                        PromptDialogTools.hideLoading();
                        queryInCheckFailed(barcode);
                    }
                });
    }

    /**
     * 校验寄件表数据
     */
    protected void checkJiJian(String trackingNum) {
        // Same flow as checkShangJia but for the out-check table. Every Exception in the lookup is
        // caught and turned into null, a miss past the limit downloads the out-check table, and
        // results go to checkOutCheckSuccess or queryOutCheckFailed. Because the counter is
        // shared, misses in either check add up, and once one download has fired neither check
        // downloads again.
        PromptDialogTools.showLoading(this, "正在校验寄件表");

        Observable.just(trackingNum)
                .map(new Func1<String, OutCheckBean>() {
                    @Override
                    public OutCheckBean call(String trackingNum) {
                        try {
                            OutCheckBean checkBean = OutCheckDao.get().queryByCode(trackingNum);
                            if (checkBean != null) {
                                return checkBean;
                            }
                            if (nativecheckFail != -1) {
                                if (nativecheckFail > preferences.getDowndbExceed()) {//检测当前查找失败的次数
                                    // 下载下来存数据库里面去
                                    download(DownloadEnum.OutCheck);
                                    nativecheckFail = -1;
                                } else {
                                    nativecheckFail++;
                                }
                            }

                            DownloadOutCheck downloadOutCheck = new DownloadOutCheck();
                            return downloadOutCheck.queryOutCheckByOnLineInPaiJian(bizEnum.getBizType(), trackingNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.debug("checkJiJian", e);
                        }

                        return null;
                    }
                })
                .compose(applySchedulers())
                .compose(this.<OutCheckBean>bindUntilEvent(ActivityEvent.DESTROY))
                .toSingle()
                .subscribe(new Action1<OutCheckBean>() {
                    @Override
                    public void call(OutCheckBean checkBean) {
                        PromptDialogTools.hideLoading();
                        if (checkBean == null) {
                            queryOutCheckFailed();
                        } else {
                            checkOutCheckSuccess(checkBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        queryOutCheckFailed();
                        Logger.debug("寄件表校验失败!ERROR:" + CommonUtils.parseThrowable(throwable));
                    }
                });
    }

    /**
     * Subclasses can override this form when they need the scanned number, or the one-argument
     * form, which does nothing by default.
     */
    protected void checkInCheckSuccess(InCheckBean inCheckBean, String yunDanHao) {
        checkInCheckSuccess(inCheckBean);
    }

    protected void checkInCheckSuccess(InCheckBean inCheckBean) {

    }

    protected void checkOutCheckSuccess(OutCheckBean outCheckBean) {

    }

    protected void checkCheckFailure() {

    }

    /**
     * The barcode form falls back to the no-argument form. That form voices the "not shelved"
     * error, plays its sound and then calls checkCheckFailure, so a subclass overriding it drops
     * those prompts unless it calls super.
     */
    protected void queryInCheckFailed(String yunDanHao) {
        queryInCheckFailed();
    }

    protected void queryInCheckFailed() {
        speechError("该单号未上架");
        MbSoundManager.getInstance().barcode_not_shangjia();

        checkCheckFailure();
    }

    /**
     * Voices the "not sent" error, then calls the same checkCheckFailure hook used by the in-check
     * path.
     */
    protected void queryOutCheckFailed() {
        toastAndSpeechError("该单号未寄件");

        checkCheckFailure();
    }

    /**
     * Prompts only when pay parses to a value above 0. A null or non-numeric pay is swallowed with
     * no prompt. "0.00" always gives two decimals and keeps a leading zero: 12.5 gives "12.50",
     * 0.5 gives "0.50".
     */
    protected void daoFuKuanTiShi(InCheckBean inCheckBean) {
        try {
            float pay = Float.parseFloat(inCheckBean.getPay());
            DecimalFormat format = new DecimalFormat("0.00");// 格式化到小数点后两位
            if (pay > 0) {
                ToastTools.showLazzToast("到付件,金额:" + format.format(pay) + ",请付款");
                SoundManager.getInstance().playDaoFuJian();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*************************** 其他 END ***************************/

    public void onBtnFinishClick(View view) {
        uploadBiz();
    }

    /**
     * Uploads only once bizEnum is set, so a screen that never called setBizEnum skips the upload
     * both on finish and after saving.
     */
    protected void uploadBiz() {
        if (bizEnum != null) {
            uploadData(bizEnum) ;//点击完成上传,参数用来区分业务
        }
    }

    @Override
    public void finish() {
        // The upload starts after super.finish(), so any path that closes the screen through
        // finish still sends the saved records.
        super.finish();

        uploadBiz();
    }

    /**
     * Starts the camera capture screen; its result returns with CameraSpotPhoneActivity.REQUEST_OK
     * as the request code.
     */
    public void startSpotPhone() {
        Intent intent = new Intent(mContext, CameraSpotPhoneActivity.class);
        startActivityForResult(intent, CameraSpotPhoneActivity.REQUEST_OK);
    }

    public void onNextPieceClick(View view) {

    }

    /**
     * 查询短信剩余条数
     * 1表示开启
     */
    public void querySmsCount() {
        PromptDialogTools.showLoading(this, "查询短信剩余条数");
        // Clears the stored balance first, so if the query fails the saved count reads 0 rather
        // than an old value.
        preferences.setSmsCount(0);

        ApiServiceFactory.querySmsCountResponse()
                .compose(bindToLifecycle())
                .subscribe(new Action1<QuerySmsCountResponse>() {
                    @Override
                    public void call(QuerySmsCountResponse response) {
                        PromptDialogTools.hideLoading();

                        try {
                            ErrorCodeTools.isResponseError(response);
                            String smsStatus = response.getRows().getSms_status();
                            int smsCount = response.getRows().getSms_count();
                            // Sends recorded locally for this user id but not yet uploaded are
                            // subtracted from the server count: 100 with 30 pending gives 70. A
                            // count of 0 or below is stored as is. The open flag is true only when
                            // the status equals "1". Any exception in this block, or a failed
                            // request, reports closed with a balance of 0.
                            if (smsCount > 0) {
                                // 本地未上传的短信发送计数
                                int unUploadCount=SmsCountDao.getInstance().queryDeductCountInUnUpload(preferences.getUserId());
                                smsCount = smsCount - unUploadCount;
                            }

                            preferences.setSmsCount(smsCount);

                            querySmsCountResult(smsStatus.equals("1"), smsCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                            querySmsCountResult(false, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        querySmsCountResult(false, 0);
                    }
                });
    }

    public void querySmsCountResult(boolean open, int smsCount) {

    }

    //保存短信扣除记录
    public int deductSms(int surplusCount, int sendCount) {
        // Writes one local deduction record tagged with branch, user, date and an upload-status
        // marker. The stored balance is set to surplusCount, the value before this send, while the
        // return value is the balance after it: 50 and 3 store 50 and return 47.
        SmsCountBean smsCountBean = new SmsCountBean();
        smsCountBean.setBranchCode(preferences.getBranchCode());
        smsCountBean.setUserCode(preferences.getUserId());
        smsCountBean.setSaveDate(DateUtils.dateFormat());
        smsCountBean.setSmsCount(surplusCount);
        smsCountBean.setDeductCount(sendCount);

        smsCountBean.setUploadStatus("未");

        SmsCountDao.getInstance().insert(smsCountBean);

        preferences.setSmsCount(surplusCount);

        return surplusCount - sendCount;
    }

    /**
     * 是否代发短信
     */
    public boolean isDaiFa(int expcomSMSSign) {
        return CheckCodeManager.isDaFaSendSms(expcomSMSSign);
    }

    /**
     * Scans the stored courier codes and returns true on the first exact match; an empty list
     * gives false.
     */
    public boolean isInsteadSendMsg(ExpcomBean expcomBean) {
        for (String code : preferences.getInsteadSendMsgExpcoms()) {
            if (expcomBean.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blank codes return at once, and codes not listed here play nothing.
     */
    public void soundExpcom(String expcomCode) {
        if (StringUtils.isBlank(expcomCode)) {
            return;
        }

        switch (expcomCode) {
            case "bestex"://百世快递
                MbSoundManager.getInstance().baishi();
                break;
            case "ems":
                MbSoundManager.getInstance().ems();
                break;
            case "sf":
                MbSoundManager.getInstance().sfexpress();
                break;
            case "sto":
                MbSoundManager.getInstance().sto();
                break;
            case "ttkdex":
                MbSoundManager.getInstance().ttexoress();
                break;
            case "yto":
                MbSoundManager.getInstance().yto();
                break;
            case "zto":
                MbSoundManager.getInstance().zto();
                break;
            case "yunda":
                MbSoundManager.getInstance().yunda();
                break;
        }
    }

    /**
     * A blank code plays the generic shelving-success sound instead, and unlisted codes play
     * nothing. This switch also covers "deppon", which soundExpcom does not.
     */
    public void soundSaveSuccfulByExpcom(String expcomCode) {
        if (StringUtils.isBlank(expcomCode)) {
            MbSoundManager.getInstance().shangjia_success();
            return;
        }

        switch (expcomCode) {
            case "bestex":
                MbSoundManager.getInstance().save_successful_bs();
                break;
            case "deppon":
                MbSoundManager.getInstance().save_successful_debang();
                break;
            case "ems":
                MbSoundManager.getInstance().save_successful_ems();
                break;
            case "sf":
                MbSoundManager.getInstance().save_successful_sf();
                break;
            case "sto":
                MbSoundManager.getInstance().save_successful_sto();
                break;
            case "ttkdex":
                MbSoundManager.getInstance().save_successful_tt();
                break;
            case "yto":
                MbSoundManager.getInstance().save_successful_yt();
                break;
            case "zto":
                MbSoundManager.getInstance().save_successful_zto();
                break;
            case "yunda":
                MbSoundManager.getInstance().save_successful_yd();
                break;
        }
    }
}

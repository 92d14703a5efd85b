/*
 * Sets up the shared base activity: it locks portrait orientation, picks a soft-input mode, builds
 * a common toolbar and gives feedback on errors and successes through toasts, sounds and
 * vibration. It attaches itself to the shared UploadResultSubject from onCreate until onDestroy,
 * so upload counts and busy state reach the toolbar views once setupToolbar has looked them up.
 * EventBus registration runs only from onResume to onPause, so dropped-login, arrears and
 * express-message events are handled only while the activity is in the foreground. Uploads are
 * requested with an "upload_action" broadcast and downloads with an EventBus post, each after
 * checking that MbService is running.
 */
package com.braberio.mosebutler.common.activity.base;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.log.Logger;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadObserver;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.KeybordUtils;
import com.braberio.library.utils.SnackbarTools;
import com.braberio.library.utils.StatusBarUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.OnlineQueryBarcodeActivity;
import com.braberio.mosebutler.common.event.ArrearsExistEvent;
import com.braberio.mosebutler.common.event.DownloadEvent;
import com.braberio.mosebutler.common.event.ExpressMsgEvent;
import com.braberio.mosebutler.common.event.ResetLoginEvent;
import com.braberio.mosebutler.common.event.UploadEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.RosterQueryDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.service.MbService;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * tvUnsend and uploadStatus stay null until a subclass calls setupToolbar, so every upload
 * callback below checks them before writing.
 */
public class BaseActivity extends RxAppCompatActivity implements UploadObserver {
    public static final String KEY_INTENT_EC_LIST = "key_intent_ec_list";
    public static final String KEY_INTENT_BIZ_DATA_LIST = "key_intent_biz_data_list";


    public static final String KEY_INTENT_RETURN_REASON = "key_intent_return_reason";
    public static final String KEY_INTENT_EXPRESS_COMPANYT = "key_intent_express_company";
    public static final String KEY_INTENT_MODIFY_TELPHONE_SCANTYPE = "key_intent_modify_telphone_scantype";
    //修改电话通知的运单号
    public static final String KEY_INTENT_MODIFY_TELPHONE_YUNDANHAO = "key_intent_modify_telphone_yundanhao";
    /**
     * 传递业务代码给OCR界面
     */
    public static final String KEY_INTENT_BIZ_NAME = "intent_key_biz_name";

    public static final String KEY_INTENT_REAL_NAME_STATUS = "key_intent_real_name_status";
    public static final String KEY_INTENT_DEST = "key_intent_dest";
    public static final String KEY_INTENT_CODE = "key_intent_code";
    public static final String KEY_INTENT_GEKOU = "key_intent_gekou";
    public static final String KEY_INTENT_ADDRESS_BOOK = "intent_key_address_book";
    public static final String INTENT_KEY_QR_CODE = "intent_key_qr_code";
    public static final String INTENT_KEY_REAL_NAME_USER_INFO = "intent_real_name_user_info";
    public static final String INTENT_DATE_DISPATCH = "intent_date_dispatch";

    public static final int REQUEST_CODE = 0;
    public static final int REQUEST_CODE_BY_MOBILE = 3;
    public static final int REAL_NAME_STATUS_MYSELF = 1;
    public static final int REAL_NAME_STATUS_DAI = 0;
    /**
     * Assigned only in setupToolbar; setToolBarTitle does nothing while it is still null.
     */
    protected TextView tvTitle;

    public static final String INTENT_KEY_MOBILES = "intent_mobiles";
    /**
     * Set to this in onCreate; resetLogin uses it both to build the login intent and to skip the
     * redirect when the activity already is a LoginActivity.
     */
    protected Context mContext;
    protected TextView tvUnsend;
    protected TextView uploadStatus;

    /**
     * MbApplication对象
     */
    protected MbApplication app = MbApplication.getApplication();
    /**
     * MbPreferences文件操作
     */
    protected MbPreferences preferences;

    /**
     * Used with compose(): the upstream work subscribes on the IO scheduler and results are
     * delivered on the Android main thread, so subscribers may touch views directly.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window mode is chosen from the PlatformPreferences switch and applied before
        // super.onCreate and before any content view is set: ADJUST_PAN when the switch is on,
        // otherwise the keyboard starts hidden.
        if (PlatformPreferences.get().getSoftInputModeSwitch()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        preferences = MbPreferences.getInstance();
        // Attached here and detached in onDestroy, so upload callbacks keep arriving while the
        // activity is paused or stopped.
        UploadResultSubject.getInstance().attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the unsent count from the subject each time the activity comes back to the
        // front; this is skipped if setupToolbar was never called.
        if (tvUnsend != null)
            tvUnsend.setText(UploadResultSubject.getInstance().getUnSendCount() + "");

        // Paired with eventUnregister in onPause, so each foreground period holds exactly one
        // registration.
        eventRegistered();
    }

    protected void eventRegistered() {
        // The isRegistered guard lets this be called more than once, because EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    protected void eventUnregister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // closeKeybord declares Exception. Any failure is only printed so that onPause still goes
        // on to unregister from EventBus and call super.
        try {
            closeKeybord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventUnregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        UploadResultSubject.getInstance().detach(this);
        super.onDestroy();
    }


    /**
     * 处理Activity异常
     *
     * @param e
     */
    protected void resultIntent(Exception e) {
        e.printStackTrace();
        Logger.debug(getClass().getName() + " error", e);
        ToastTools.showToast("初始化异常，退出界面");
        finish();
    }

    protected void setupToolbar(String title) {
        setupToolbar(title, true);
    }

    /**
     * Looks up every toolbar view by a fixed id and null-checks each one, so layouts may leave any
     * of them out. It must run after setContentView, or every lookup returns null.
     */
    protected void setupToolbar(String title, boolean isShowBackBtn) {
        StatusBarUtil.setWindowStatusBarColor(this, R.color.header_bg_color);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        ImageButton ibSearch = (ImageButton) findViewById(R.id.btn_search);
        tvUnsend = (TextView) findViewById(R.id.tv_unSend);
        uploadStatus = (TextView) findViewById(R.id.uploadStatus);
        LinearLayout layoutUnSendCount = (LinearLayout) findViewById(R.id.layout_unSendCount);
        if (tvTitle != null)
            tvTitle.setText(title);

        if (toolbar != null) {
            // The toolbar's own title is blanked because the tv_title view shows the title
            // instead.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // The back arrow is shown only when it is requested and an action bar exists;
            // otherwise both the icon and the click listener are cleared.
            if (actionBar != null && isShowBackBtn) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                //设置toolbar左侧按钮图标
                toolbar.setNavigationIcon(R.mipmap.back);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        backPreActivity();
                    }
                });
            } else {
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
            }
        }
        if (ibSearch != null) {
            ibSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoQueryActivity();
                }
            });
        }

        if (layoutUnSendCount != null) {
            layoutUnSendCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadInToolBar();
                }
            });
        }
        // The search button is shown only to a logged-in user.
        if (ibSearch != null) {
            if (app.isLogin()) {
                ibSearch.setVisibility(View.VISIBLE);
            } else {
                ibSearch.setVisibility(View.GONE);
            }
        }
    }

    private void gotoQueryActivity() {
        Intent intent = new Intent(mContext, OnlineQueryBarcodeActivity.class);
        startActivity(intent);
    }

    protected void setToolBarTitle(String title) {
        if (tvTitle != null && title != null)
            tvTitle.setText(title);
    }

    /**
     * Hook for the toolbar back arrow; subclasses can override it, and by default it just
     * finishes.
     */
    protected void backPreActivity() {
        finish();
    }

    protected void speechError(String errMsg) {
        ToastTools.showLazzToast(errMsg);
    }


    /**
     * 提示并且调用声音模块
     */
    protected void toastAndSpeechError(String errMsg) {
        ToastTools.showLazzToast(errMsg);
        alertErrorSoundAndVibrator();
    }

    /**
     * 提示并且调用声音模块
     */
    protected void alertErrorSoundAndVibrator() {
        // Failure vibrates for 500 ms and success for 200 ms, so the two outcomes can be told
        // apart by feel.
        SoundManager.getInstance().failure();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    /**
     * 提示并且调用声音模块
     */
    protected void toastAndSpeechSuccess(String errMsg) {
        ToastTools.showToast(errMsg);
        alertSucessSoundAndVibrator();
    }

    /**
     * 提示并且调用声音模块
     */
    protected void alertSucessSoundAndVibrator() {
        SoundManager.getInstance().success();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    protected void showSinglePromptDialog(String msg) {
        showSinglePromptDialog(msg, null);
    }

    /**
     * A null listener still closes the dialog when the single button is pressed.
     */
    protected void showSinglePromptDialog(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("确定", listener)
                .show();
    }

    @Override
    public void onMessage(String flag, String message) {
        // The message is appended to the flag with no separator.
        ToastTools.showToast(flag + message);
    }

    @Override
    public void onError(String errMsg) {
        ToastTools.showLazzToast(errMsg);
    }

    @Override
    public void onSendCountChanged(int unSendCount, int sentCount, int failureCount) {
        // The arguments are ignored and the count is read from the subject again.
        if (tvUnsend != null)
            tvUnsend.setText(UploadResultSubject.getInstance().getUnSendCount() + "");
    }

    @Override
    public void onUploadStatusChanged(boolean isBusy) {
        if (isBusy) {
            if (uploadStatus != null) uploadStatus.setText("在上传");
        } else {
            if (uploadStatus != null) uploadStatus.setText("未上传");
        }
    }

    /**
     * @param bizEnum
     */
    public void uploadData(BizEnum bizEnum) {
        upload(bizEnum);
    }

    /**
     * 手动触发上传
     */
    protected void uploadInToolBar() {
        uploadAllData();
    }

    /**
     * 手动触发上传
     */
    protected void uploadAllData() {
        // Requests upload for every BizEnum value.
        upload(BizEnum.values());
    }

    /**
     * 检查Service是否运行
     */
    public void checkServiceRunning() {
        // Called before each upload or download request so that the service is started if it is
        // not running.
        if (!AppUtils.isServiceRunning(this, MbService.class.getName())) {
            ToastTools.showToast("重启服务!");
            Logger.debug("服务停止运行，重启服务！");
            AppUtils.startService(MbApplication.getApplication(), MbService.class);
        }
    }

    /**
     * 触发上传
     *
     * @param bizEnums
     */
    protected void upload(BizEnum... bizEnums) {
        // Only an explicit null becomes "all values". A call like upload() with no arguments
        // passes an empty array, which is sent as it is.
        bizEnums = (bizEnums == null) ? BizEnum.values() : bizEnums;
        checkServiceRunning();
        // The UploadEvent travels as the "upload_key" extra of an "upload_action" broadcast.
        Intent intent = new Intent("upload_action");
        UploadEvent uploadEvent = new UploadEvent(bizEnums);
        intent.putExtra("upload_key", uploadEvent);
        sendBroadcast(intent);
    }

    /**
     * 触发下载
     *
     * @param downloadEnums
     */
    protected void download(DownloadEnum... downloadEnums) {
        // Unlike upload, this goes through EventBus, and a null array is passed on unchanged.
        checkServiceRunning();
        DownloadEvent downloadEvent = new DownloadEvent(downloadEnums);
        EventBus.getDefault().post(downloadEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLoginEvent(ResetLoginEvent event) {
        // Both handlers reset the pulse alarm to 2 * 60 and play the dropped-login sound. This one
        // passes isDropped false, so confirming only closes the dialog; the arrears handler passes
        // true, so confirming leads to resetLogin.
        if (event.isReset()) {
            AlarmClockManager.getInstance().changePulseAlarm(2 * 60);
            SoundManager.getInstance().playDroppedLogin();
            showDroppedDialog("该账号已掉线!!", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArrearsResetLoginEvent(ArrearsExistEvent event) {
        if (event.isReset()) {
            AlarmClockManager.getInstance().changePulseAlarm(2 * 60);
            SoundManager.getInstance().playDroppedLogin();
            showDroppedDialog("您已欠费，请尽快充值", true);
        }
    }

    /**
     * Guards against stacking dialogs when several events arrive. It is set when a dialog is shown
     * and cleared both on dismiss and on a button click.
     */
    private boolean isDroppedDialogShow = false;

    protected void showDroppedDialog(String msg, boolean isDropped) {
        if (isDroppedDialogShow) return;
        isDroppedDialogShow = true;
        AlertDialogFragment.newInstance(msg)
                .setSignleButton(true)
                .setConfirmText("确定")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDroppedDialogShow = false;
                    }
                })
                .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(boolean confirm) {
                        isDroppedDialogShow = false;
                        if (isDropped) resetLogin();
                    }
                })
                .show(getSupportFragmentManager(), "dropped_dialog");
    }

    protected void resetLogin() {
        // Not done inside LoginActivity itself. NEW_TASK | CLEAR_TASK empties the task so that the
        // login screen is left as its only activity.
        if (!(mContext instanceof LoginActivity)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            finish();
        }
    }

    /**
     * 关闭软键盘
     *
     * @throws Exception
     */
    public void closeKeybord() throws Exception {
        //当前屏幕所有的EditText实例
        List<EditText> aEditTexts = new ArrayList<EditText>();
        //获取屏幕最根层View
        View rootView = getWindow().getDecorView();
        //搜索此View下所有子View中的所有EditText
        getEditText(rootView, aEditTexts);
        for (EditText v : aEditTexts) {
            KeybordUtils.closeKeybord(v, this);
        }
    }

    /**
     * 递归搜索屏幕所有的EditText
     */
    protected void getEditText(View v, List<EditText> aEditTexts) throws Exception {
        // ViewGroups are searched recursively and EditText leaves are collected. Any other view
        // ends the branch.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                getEditText(((ViewGroup) v).getChildAt(i), aEditTexts);
            }
        } else if (v instanceof EditText) {
            aEditTexts.add((EditText) v);
        }
    }

    public String getSitePhone() {
        // Looks up the site for the branch code stored in preferences and returns its fax field.
        // If no site is found or the fax is blank, the fixed string below is returned.
        SiteBean siteBean = SiteDao.get().queryByCode(preferences.getBranchCode());
        if (siteBean != null && StringUtils.isNotBlank(siteBean.getFax())) {
            return siteBean.getFax();
        }
        return "000000000000";
    }


    protected boolean showImportantGuest(String code) {
        // Returns true, with a toast and a sound, only when the code is found in the roster table.
        if (RosterQueryDao.get().queryByCode(code) != null) {
            ToastTools.showToast("重要客户");
            SoundManager.getInstance().playImportantGuest();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void expressMsgEvent(ExpressMsgEvent event) {
        resultExpressMsgEvent(event.getMsg());
    }

    private long systemTime = 0;

    private synchronized void resultExpressMsgEvent(String msg) {
        long currentTime = System.currentTimeMillis();
        // Shows at most one message every 2000 ms. Blank messages are ignored and do not restart
        // the window. For example, with messages at 0 ms, 1500 ms and 2100 ms, the first and third
        // are shown. Because systemTime starts at 0, the first message is always shown.
        if (StringUtils.isNotBlank(msg) && (currentTime - systemTime > 2 * 1000)) {
            systemTime = System.currentTimeMillis();
            LoggerUtils.d("您有新消息!");
            SoundManager.getInstance().playNewMsg();
            SnackbarTools.showAboveScreenInLong(this, msg);
        }
    }

    public boolean isBranchFlow(){
        // Comparing from the literal side means a null branch owner gives false.
        return "flow".equals(MbPreferences.getInstance().getBranchOwner());
    }
    public String removeMailNoPrefix(String mailNo){
        // Strips the four-character prefix, so "R02T12345" becomes "12345". Blank input and any
        // other value are returned unchanged, and null stays null.
        if (StringUtils.isNotBlank(mailNo) && (mailNo.startsWith("R02T") || mailNo.startsWith("R02Z"))){
            return mailNo.substring(4);
        }
        return mailNo;
    }
}

/*
 * Drives the login screen: each resume restores the saved account and password from preferences,
 * shows the device id and branch label, and fetches the global configuration when no branch code
 * is stored yet. A login starts from the button, the password field or a history entry. It checks
 * input and network and calls the login API. On a "true" result it saves the account to the login
 * history, corrects the system clock, stores server messages on a background thread and copies
 * brand, branch, pulse and payment values into preferences. It stops while device and server time
 * differ by more than five minutes; otherwise it ensures a branch owner is known before starting
 * data downloads, the pulse alarm and the next screen.
 */
package com.braberio.mosebutler.login.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braberio.library.log.Logger;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.PermissionUtils;
import com.braberio.library.utils.StatusBarUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.BrandModel;
import com.braberio.mosebutler.common.entity.MessageBean;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.LoginDao;
import com.braberio.mosebutler.data.db.dao.MsgDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.dao.UserDao;
import com.braberio.mosebutler.data.db.res.LoginBean;
import com.braberio.mosebutler.data.db.res.MsgBean;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.view.LoginUserPopEditText;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.DownloadInit;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;
import com.braberio.mosebutler.network.response.bean.WxPayInfo;
import com.braberio.mosebutler.network.upgrade.UpgradeManager;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Desc 登陆
 */
public class LoginActivity extends BaseActivity {

    /**
     * View fields are not private because the binding class assigns them directly from the layout;
     * they are null before binding and after unbind.
     */
    LoginUserPopEditText etUser;
    StdEditText etPasswd;
    TextView tvVersion;
    TextView tvUqcode;
    TextView tvBranchInfo;
    CheckBox cbSavePass;
    Button btnLogin;
    ImageView logoImage;

    /**
     * Upgrade helper created in onCreate; init asks it to check for a new APK, and
     * onActivityResult hands it every result except request code 170.
     */
    private UpgradeManager manager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before init and the permission check, because init writes to the
        // checkbox, the version label and the user field.
        ButterKnife.bind(this);

        StatusBarUtil.setWindowStatusBarColor(this, R.color.login_bg_color);
        manager = new UpgradeManager(this);
        // The pulse alarm stays off while the login screen is shown; startMainMenuActivity starts
        // it again only after a complete login.
        AlarmClockManager.getInstance().closePulseAlarm();

        init();
        isPermissionsAllGranted();
    }

    @Override protected void onResume() {
        AlarmClockManager.getInstance().closeDownloadGoodsAlarm();//关闭下载数据闹钟
        refreshTextView();

        // Every return to this screen marks the app as logged out; the flag becomes true again
        // only in startMainMenuActivity.
        app.setLogin(false);
        if (!StringUtils.isBlank(preferences.getUserId())) {
            etUser.setText(preferences.getUserId());
        }
        if (!StringUtils.isBlank(preferences.getUserPwd())) {
            etPasswd.setText(preferences.getUserPwd());
        }
        etPasswd.request();

        // With no user name both fields are cleared. With a saved name, the password is kept only
        // when remember-password is checked, and then focus moves to the login button after a 100
        // ms delay.
        if (StringUtils.isBlank(etUser.getContent())) {
            etUser.resetText("");
            etPasswd.setText("");
        } else {
            if (cbSavePass.isChecked()) {
                btnLogin.postDelayed(new Runnable() {
                    @Override public void run() {
                        btnLogin.requestFocus();
                    }
                }, 100);
            } else {
                etPasswd.resetText("");
            }
        }
        // Does network work only when no branch code is stored yet.
        downloadInitInfo();
        super.onResume();
    }

    private void init() {
        AlarmClockManager.getInstance().startAutoUploadAlarm();//开启自动上传闹钟
        AlarmClockManager.getInstance().startCheckUnUploadCountAlarm();//开启获取未上传件数闹钟
        // The checkbox starts from the stored flag; its change listener writes later changes back
        // through onRemenmberPasswdChecked.
        cbSavePass.setChecked(preferences.isRememberPassword());
        tvVersion.setText(AppUtils.getVersionName(mContext));

        if (StringUtils.isBlank(preferences.getDevid())) {
            ToastTools.showToast("设备号未获取,请打开权限后重新启动app!");
        }
        //刷新登陆日期
        String nowDate = DateUtils.dateFormat(new Date());
        // The stored date is rewritten only when the day has changed, so repeated launches on one
        // day leave it untouched.
        if (!preferences.getLoginDate().equals(nowDate)) {
            preferences.setLoginDate(nowDate);//更新登陆日期
        }
        manager.checkUpdrageApk();

        // Choosing a history entry fills its saved password and logs in at once, without a press
        // on the login button.
        etUser.setOnItemClickListener(new LoginUserPopEditText.OnItemClickListener() {
            @Override public void onItemClick(LoginBean loginBean) {
                //  选择历史账号时自动填充密码并登录
                etPasswd.setText(loginBean.getPassword());
                loginEvent();
            }
        });
        setBrand();
    }

    /**
     * Bound to both the login button and the password field, so tapping either one starts a login.
     */
    void onBtnClick(View v) {
        loginEvent();
    }

    /**
     * Persists the checkbox state immediately; whether the password is shown again is decided in
     * onResume.
     */
    void onRemenmberPasswdChecked(CompoundButton buttonView, boolean isChecked) {
        preferences.setRememberPassword(isChecked);
    }

    void onBtnSettingClick(View v) {
        Intent intent = new Intent(this, LoginSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Skips the download when a branch code exists; success and failure both hide the loading
     * dialog and redraw the device and branch labels.
     */
    private void downloadInitInfo() {
        String branchCode = preferences.getBranchCode();
        if (StringUtils.isNotBlank(branchCode)) { return; }

        PromptDialogTools.showLoading(this, "正在下载配置信息表");
        // bindToLifecycle drops the result if the activity ends before the download finishes.
        new DownloadInit().downloadGlobalInit().compose(this.<DownloadResult>bindToLifecycle()).subscribe(new Action1<DownloadResult>() {
            @Override public void call(DownloadResult downloadResult) {
                PromptDialogTools.hideLoading();
                refreshTextView();
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                refreshTextView();
            }
        });
    }

    /**
     * Fills the device id from the application when preferences lack it, then builds the branch
     * label as name-code; for example, code 0101 with a site row named Central gives Central-0101,
     * and no branch code gives an empty label.
     */
    private void refreshTextView() {
        if (StringUtils.isBlank(preferences.getDevid())) {
            MbPreferences.getInstance().setDevid(MbApplication.getApplication().getDevid());
        }

        tvUqcode.setText(preferences.getDevid());
        String branchInfo = "";
        String branchCode = preferences.getBranchCode();
        if (StringUtils.isNotBlank(branchCode)) {
            // A missing branch name is looked up in the site table by code and cached in
            // preferences; when no row matches, the label uses whatever name preferences still
            // return.
            if (StringUtils.isBlank(preferences.getBranchName())) {
                SiteBean siteBean = SiteDao.get().queryByCode(branchCode);
                if (siteBean != null) { preferences.setBranchName(siteBean.getName()); }
            }
            branchInfo = preferences.getBranchName() + "-" + branchCode;
        }
        tvBranchInfo.setText(branchInfo);
    }

    /**
     * Only the user name is required; the password is sent as typed, even when empty, and a
     * missing network aborts with an error toast before any request.
     */
    private void loginEvent() {
        if (StringUtils.isBlank(etUser.getContent())) {
            ToastTools.showToast("用户名不能为空!");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showErrorToastBySound("网络不可用,请先连网!");
            return;
        }

        PromptDialogTools.showLoading(this, "正在登录中...");
        // The request is dropped on DESTROY, so a late response is ignored; toSingle turns the
        // stream into exactly one success or error callback.
        ApiServiceFactory.login(etUser.getContent(), etPasswd.getContent())
                .compose(this.<LoginAndPulseResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .toSingle()
                .subscribe(getLoginSubscriber());
    }

    private SingleSubscriber<LoginAndPulseResponse> getLoginSubscriber() {
        return new SingleSubscriber<LoginAndPulseResponse>() {

            // A null response or a result other than the string true is a failure; the message
            // falls back from the server remark, to the parsed error code, to the default text.
            @Override public void onSuccess(LoginAndPulseResponse loginResponse) {
                String defErrorMsg = "登录失败";
                if (loginResponse == null) {
                    PromptDialogTools.hideLoading();
                    toastAndSpeechError(defErrorMsg);
                    return;
                }

                if (!loginResponse.getResult().equals("true")) {
                    String errorMsg = loginResponse.getRemark();
                    if (StringUtils.isBlank(errorMsg)) { errorMsg = ErrorCodeTools.parseErrorCode(loginResponse); }
                    if (StringUtils.isBlank(errorMsg)) { errorMsg = defErrorMsg; }
                    toastAndSpeechError(errorMsg);
                    Logger.debug("登陆失败:" + loginResponse.toString());
                    PromptDialogTools.hideLoading();
                    return;
                }

                PromptDialogTools.hideLoading();
                loginSuccess(loginResponse);
            }

            // Transport or parsing errors only hide the loading dialog and show the cause; nothing
            // is written to preferences.
            @Override public void onError(Throwable e) {
                e.printStackTrace();
                PromptDialogTools.hideLoading();
                ToastTools.showError("登录失败,ERROR:" + CommonUtils.parseThrowable(e));
            }
        };
    }

    private void loginSuccess(LoginAndPulseResponse loginResponse) {
        // The login history is keyed by the typed user code; an existing entry only gets its
        // password replaced, so the history popup can refill it later.
        LoginBean loginBean = LoginDao.get().queryByCode(etUser.getContent());
        if (loginBean == null) {
            loginBean = new LoginBean();
            loginBean.setCode(etUser.getContent());
        }
        loginBean.setPassword(etPasswd.getContent());
        LoginDao.get().save(loginBean);
        //校准时间
        if (!StringUtils.isBlank(loginResponse.getDatetime())) {
            Date serverDate = DateUtils.parseDateFromDateTimeFormat(loginResponse.getDatetime());
            if (serverDate != null) {
                CommonUtils.setSystemTime(MbApplication.getApplication(), serverDate.getTime());
            }
        }

        //保存服务器消息
        List<MessageBean> beans = loginResponse.getMessages();
        // Messages are stored on a separate thread while the first message's decoded content is
        // shown as a toast; a decode failure is caught so login continues.
        if (beans != null && beans.size() > 0) {
            try {
                new SaveMessageBeanThread(beans).start();
                String content = Base64Utils.decode(beans.get(0).getContent());
                if (!StringUtils.isBlank(content)) {
                    ToastTools.showToast(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The brand code is always overwritten, with null stored as empty, while name and logo
        // keep their previous values when the server sends them empty.
        BrandModel model = loginResponse.getArrBrand();
        if (model != null) {
            preferences.setBrandCode(model.getBrand_code() == null ? "" : model.getBrand_code());
            String brandName = model.getBrand_name();
            if (StringUtils.isNotEmpty(brandName)) {
                preferences.setBrandName(brandName);
            }
            String brandLog = model.getBrand_logo();
            if (StringUtils.isNotEmpty(brandLog)) {
                if (brandLog.startsWith("http")) {
                    preferences.setBrandLogo(brandLog);
                } else {
                    preferences.setBrandLogo("http://" + brandLog);
                }
            }
        }

        setPreference(loginResponse);
        // Server time minus device time in milliseconds; if parsing throws, it stays 0 and the
        // check below lets login continue.
        long timeDes = 0;
        try {
            timeDes = DateUtils.parseDate(loginResponse.getDatetime(), "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: server 10:00:00 and device 10:07:00 give -420000 ms, whose absolute value
        // exceeds 300000, so the dialog offers the system date settings and login stops here.
        if (Math.abs(timeDes) > 5 * 60 * 1000) { // 如果时差大于5分钟必须校准时间
            AlertDialogFragment.newInstance("请设置正确的时间后重新登录!")
                    .setConfirmText("设置")
                    .setSignleButton(true)
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override public void onClick(boolean isPositiveClick) {
                            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .show(getSupportFragmentManager(), "11");
            return;
        }

        gotoMainMenuActivity();
    }

    /**
     * A known branch owner goes straight on. Otherwise the global configuration is downloaded and
     * startMainMenuActivity runs whatever the outcome, where the owner is checked again.
     */
    private void gotoMainMenuActivity() {
        if (StringUtils.isNotBlank(preferences.getBranchOwner())) {
            startMainMenuActivity();
            return;
        }

        PromptDialogTools.showLoading(this, "正在下载配置信息表");
        new DownloadInit().downloadGlobalInit().compose(this.<DownloadResult>bindToLifecycle()).subscribe(new Action1<DownloadResult>() {
            @Override public void call(DownloadResult downloadResult) {
                PromptDialogTools.hideLoading();
                startMainMenuActivity();
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                startMainMenuActivity();
            }
        });
    }

    /**
     * Copies response fields into preferences; user id and password are stored whatever the
     * remember-password checkbox says, and onResume decides whether the password is shown.
     */
    private void setPreference(LoginAndPulseResponse loginResponse) {
        String weak = loginResponse.getWeakpass();
        if (!StringUtils.isBlank(weak) && weak.equals("true")) {
            preferences.setIsWeakPass(true);  // 是否是弱密码
        } else {
            preferences.setIsWeakPass(false);  // 设置如果不是弱密码，清除之前保存
        }
        // Branch code and name change only when the server sends a non-blank code that differs
        // from the stored one.
        if (StringUtils.isNotBlank(loginResponse.getBranch_code()) && !preferences.getBranchCode().equals(loginResponse.getBranch_code())) {
            preferences.setBranchCode(loginResponse.getBranch_code());
            preferences.setBranchName(loginResponse.getBranch_name());
        }
        if (StringUtils.isNotBlank(loginResponse.getInterce())) {
            preferences.setInterceptExpCom(loginResponse.getInterce());
        }
        preferences.setSid(loginResponse.getSid());
        preferences.setUserId(etUser.getContent());
        preferences.setUserPwd(etPasswd.getContent());
        preferences.setBranchStatus(loginResponse.getBranch_status());
        preferences.setBranchBalance(loginResponse.getMoney());
        // Pulse arrives as a string; an unparsable value is logged and the old pulse is kept, and
        // an equal value is not rewritten.
        if (!StringUtils.isBlank(loginResponse.getPulse())) {
            try {
                long pulse = Long.parseLong(loginResponse.getPulse());
                if (preferences.getPulse() != pulse) { preferences.setPulse(pulse); }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //用户名
        if (StringUtils.isNotBlank(loginResponse.getRealname())) {
            // The server's real name wins; otherwise the local user table is searched by the typed
            // code.
            preferences.setUserName(loginResponse.getRealname());
        } else {
            preferences.setUserName(UserDao.get().queryNameByCode(etUser.getContent()));
        }
        WxPayInfo wxPayInfo = loginResponse.getWxpay();
        if (wxPayInfo != null) { preferences.setWxMchid(wxPayInfo.getMchid()); }
        if (StringUtils.isNotBlank(loginResponse.getOperate_type())) {
            int type = Integer.parseInt(loginResponse.getOperate_type());
            preferences.setOperateType(type);
        }

        if (StringUtils.isNotBlank(loginResponse.getOperate_type_2())) {
            int type = Integer.parseInt(loginResponse.getOperate_type_2());
            preferences.setOperateTypeBalance(type);
        }

        // A missing or empty courier list stores an empty set, so a list from an earlier login
        // does not remain.
        if (loginResponse.getExpcom() != null && loginResponse.getExpcom().size() > 0) {
            //代发短信功能的快递公司
            preferences.setInsteadSendMsgExpcoms(new HashSet<>(loginResponse.getExpcom()));
        } else {
            preferences.setInsteadSendMsgExpcoms(new HashSet<String>());
        }
    }

    /**
     * Without a branch owner the user stays here with a hint to download the configuration again.
     * With one, every basic data kind is downloaded, the pulse alarm starts, the login flag is set
     * and this activity finishes.
     */
    private void startMainMenuActivity() {
        if (StringUtils.isNotBlank(preferences.getBranchOwner())) {
            ToastTools.showToast("登录成功");
            download(DownloadEnum.values());//下载基础数据
            AlarmClockManager.getInstance().startPulseAlarm();//开始启动心跳闹钟
            app.setLogin(true);
            Intent intent = new Intent(mContext, LoginDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastTools.showToast("机构所属不明确,请重新下载配置信息表!");
        }
    }

    /**
     * Asks for confirmation with the brand name in the message; the negative button exits the
     * whole app and the positive one only closes the dialog.
     */
    @Override public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        dialog.setTitle("提示")
                .setMessage("确定退出" + preferences.getBrandName() + "?")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        MbApplication.exitApp();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {

            }
        })
                .show();
    }

    /**
     * 170 is the code given to the permission check, so that result is swallowed; other results go
     * to the upgrade manager first, and only those it does not handle reach the base class.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 170) {
            return;
        }
        if (manager.onActivityResult(requestCode, resultCode)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the permission list, adding READ_EXTERNAL_STORAGE from API 16 and
     * REQUEST_INSTALL_PACKAGES from API 23, and checks them all together under request code 170.
     */
    private void isPermissionsAllGranted() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.INSTALL_PACKAGES);
        permissions.add("android.permission.SET_TIME");//设置系统时间
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(Manifest.permission.CHANGE_NETWORK_STATE);
        permissions.add(Manifest.permission.WRITE_SETTINGS);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= 16) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            permissions.add("android.permission.REQUEST_INSTALL_PACKAGES");
        }

        PermissionUtils.isPermissionsAllGranted(this, permissions.toArray(new String[0]), 170);

    }

    /**
     * Writes server messages to the local message table off the UI thread; each item has its own
     * try, so one bad entry is skipped and the rest are still saved.
     */
    public class SaveMessageBeanThread extends Thread {
        List<MessageBean> beanList;

        public SaveMessageBeanThread(List<MessageBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public void run() {
            if (beanList != null && beanList.size() > 0) {
                MsgDao dao = new MsgDao();
                for (MessageBean bean : beanList) {
                    try {
                        MsgBean msgBean = new MsgBean();
                        msgBean.setId(bean.getId());
                        msgBean.setType(bean.getType());
                        // Content is stored decoded and stamped with the current date and
                        // date-time at the moment of saving.
                        msgBean.setContent(Base64Utils.decode(bean.getContent()));
                        msgBean.setSave_date(DateUtils.dateFormat());
                        msgBean.setSave_time(DateUtils.dateTimeFormat(new Date()));
                        dao.save(msgBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Loads the stored brand logo URL with a placeholder and no disk cache, so a changed logo at
     * the same URL is fetched again; with no stored logo the image view is left untouched.
     */
    private void setBrand() {
        if (StringUtils.isNotEmpty(preferences.getBrandLogo())) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.store_logo).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(preferences.getBrandLogo()).apply(requestOptions).into(logoImage);
        }
    }
}

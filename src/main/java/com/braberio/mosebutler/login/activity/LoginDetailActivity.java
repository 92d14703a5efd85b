/*
 * Shows the logged-in user's branch details after login and decides whether the user may go on to
 * the main screen. onCreate fills the text views from the shared preferences, and onResume reloads
 * the brand logo each time the screen comes back. The next button is blocked while the stored
 * branch status is arrear. The recharge button opens the recharge screen for a result; when it
 * returns RECHARGE_RESULT_OK, the activity logs in again with the stored credentials and stores
 * the new session id, branch status and balance before redrawing the balance view. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.braberio.mosebutler.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StatusBarUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class LoginDetailActivity extends BaseActivity {
    /**
     * These view fields are assigned by the generated binding during ButterKnife.bind in onCreate
     * and are set to null by its unbind, so they hold no views before binding.
     */
    TextView tvUser;
    TextView tvDate;
    TextView tvBranchName;
    TextView tvBranchCode;
    TextView tvSn;
    TextView tvVersion;
    TextView tBranchBalance;
    ImageView logoImage;

    @Override
    protected void eventRegistered() {

    }

    @Override
    protected void eventUnregister() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.login_bg_color);
        setContentView(R.layout.activity_login_detail);
        // Binding must follow setContentView so the ids can be found, and must come before init,
        // which writes into every bound view.
        ButterKnife.bind(this);
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a logo stored meanwhile is picked up; on first
        // launch it follows init's own call, so the logo is requested twice.
        setBrand();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        // Name and id are joined as name(id), e.g. name abc and id 7 show as abc(7).
        tvUser.setText(preferences.getUserName()+"("+preferences.getUserId()+")");
        tvBranchName.setText(preferences.getBranchName());
        tvBranchCode.setText(preferences.getBranchCode());
        tvVersion.setText(AppUtils.getVersionName(mContext));
        tvSn.setText(preferences.getDevid());
        // Shows the time the screen was created, not the login time, and it is not refreshed on
        // resume.
        tvDate.setText(DateUtils.dateTimeFormat(new Date()));
        tBranchBalance.setText(preferences.getBranchBalance());
        setBrand();
    }

    /**
     * 跳转到主页面
     */
    private void gotoMainActivity(){
        startActivity(new Intent(mContext,MainActivity.class));
        // Finishing here keeps this screen out of the back stack, so back from the main screen
        // does not return to it.
        finish();
    }

    public void onBackLoginClick(View view) {
        startActivity(new Intent(mContext,LoginActivity.class));
        finish();
    }

    public void onNextActivityClick(View view) {
        // Only the exact, case-sensitive value arrear blocks entry; any other status lets the user
        // through. After a recharge, the status written by setPreference is the one checked here.
        if(preferences.getBranchStatus().equals("arrear")){
            ToastTools.showToast("该门店欠费,请先充值!");
            return;
        }
        gotoMainActivity();
    }

    public void onRechargeClick(View view) {
        // Request code 0 is the value onActivityResult tests for.
        startActivityForResult(new Intent(mContext,OnLineBranchRechargeActivity.class),0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the recharge screen with RECHARGE_RESULT_OK triggers the refresh;
        // every other request or result code goes to the superclass.
        if(requestCode==0&&resultCode== OnLineBranchRechargeActivity.RECHARGE_RESULT_OK){
            loginEvent();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 登录事件
     *
     * */
    private void loginEvent(){
        // Checked before the loading dialog is shown, so no dialog is left open when the network
        // is down.
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            CommonUtils.showErrorToastBySound("网络不可用,请先连网!");
            return;
        }
        PromptDialogTools.showLoading(this,"正在重新获余额中...");
        // Logs in again with the stored id and password only to fetch the new balance.
        // bindUntilEvent drops the result once the activity is destroyed, and toSingle turns the
        // stream into one value or an error for the SingleSubscriber.
        ApiServiceFactory.login(preferences.getUserId(), preferences.getUserPwd())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toSingle()
                .subscribe(getLoginSubscriber());

    }

    /**
     * 获取 处理结果
     * @return SingleSubscriber
     */
    private SingleSubscriber<LoginAndPulseResponse> getLoginSubscriber(){
        return new SingleSubscriber<LoginAndPulseResponse>() {
            @Override
            public void onSuccess(LoginAndPulseResponse loginBean) {

                // The dialog is hidden first so that it closes on every success path, including a
                // null body.
                PromptDialogTools.hideLoading();
                String errorStr="获取失败";
                if(loginBean==null){
                    toastAndSpeechError(errorStr);
                }else{
                    // Success requires the result string to equal true exactly. Otherwise, the
                    // message is the remark, or else the ErrorCodeTools text, or else the default
                    // failure text, whichever is first non-blank.
                    if(loginBean.getResult().equals("true")){
                        loginSuccess(loginBean);
                    }else{
                        String result=loginBean.getRemark();
                        if(StringUtils.isBlank(result)){
                            result= ErrorCodeTools.parseErrorCode(loginBean);
                        }

                        errorStr=StringUtils.isBlank(result)?errorStr:result;
                        toastAndSpeechError(errorStr);
                        Logger.debug("获取失败:"+loginBean.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

                error.printStackTrace();
                PromptDialogTools.hideLoading();
                // A transport or parse error shows the parsed throwable text after hiding the
                // dialog; nothing is written to preferences.
                ToastTools.showError("获取失败,ERROR:"+CommonUtils.parseThrowable(error));
            }
        };
    }

    /**
     * 登录成功
     * @param loginBean 信息
     */
    private void loginSuccess(LoginAndPulseResponse loginBean) {
        // Preferences must be written before the balance is read back from them for the view.
        setPreference(loginBean);
        tBranchBalance.setText(preferences.getBranchBalance());
    }


    /**
     * 参数赋值
     */
    private void setPreference(LoginAndPulseResponse loginBean){
        // Only the session id, branch status and balance are refreshed; the user and branch names
        // shown in init keep their earlier values.
        preferences.setSid(loginBean.getSid());
        preferences.setBranchStatus(loginBean.getBranch_status());
        preferences.setBranchBalance(loginBean.getMoney());
    }

    private void setBrand(){
        // When no logo URL is stored, Glide is not called and the ImageView keeps its current
        // image.
        if(StringUtils.isNotEmpty(preferences.getBrandLogo())) {
            // With disk caching set to NONE, each call fetches the logo again; the store_logo
            // placeholder shows until the load completes.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.store_logo)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(mContext)
                    .load(preferences.getBrandLogo())
                    .apply(options)
                    .into(logoImage);
        }
    }
}

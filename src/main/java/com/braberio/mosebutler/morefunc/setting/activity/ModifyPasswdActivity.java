/*
 * Changes the login password online. modify compares the two entries, and only when they are equal
 * does onlineModify send the new password through ApiServiceFactory. A response that passes
 * ErrorCodeTools saves the password to preferences, clears both fields and calls resetLogin. A
 * response error and a request error each show a failure toast.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.BaseResponse;

import rx.functions.Action1;

/**
 * 修改登录密码,只有在线才提供本功能
 */
public class ModifyPasswdActivity extends BaseActivity {

    @BindView(R.id.et_new_pwd)
    StdEditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    StdEditText etNewPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modif_passwd);
        ButterKnife.bind(this);
        setupToolbar("修改密码", true);
        // Clears the first password field when the screen opens.
        etNewPwd.resetText("");
    }

    public void onModifyClick(View v) {
        modify();
    }

    private void modify() {
        String pwd1 = etNewPwd.getContent();
        String pwd2 = etNewPwdAgain.getContent();
        // Only equality is checked, so two equal empty entries still go to the server.
        if (!pwd1.equals(pwd2)) {
            toastAndSpeechError("前后两次密码输入不正确,请重新输入");
        } else {
            onlineModify(pwd1);
        }
    }

    private void onlineModify(final String newPwd) {
        PromptDialogTools.showLoading(this, "正在修改中...");
        ApiServiceFactory.modifyUserPasswd(newPwd).compose(bindToLifecycle()).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse resp) {
                PromptDialogTools.hideLoading();
                try {
                    // Any exception thrown here skips all the success steps, and its message
                    // appears in the failure toast.
                    ErrorCodeTools.isResponseError(resp);
                    ToastTools.showToast("修改成功");
                    // The new password is stored locally only after the server response has passed
                    // the error check.
                    preferences.setUserPwd(newPwd);
                    etNewPwd.resetText("");
                    etNewPwdAgain.setText("");
                    // resetLogin runs last, after the stored password has been updated.
                    resetLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToast("修改失败!原因:" + e.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                // Covers request failures; failures reported inside the response are handled in
                // the catch above.
                ToastTools.showToast("修改失败!ERROR:" + CommonUtils.parseThrowable(throwable));
            }
        });
    }
}

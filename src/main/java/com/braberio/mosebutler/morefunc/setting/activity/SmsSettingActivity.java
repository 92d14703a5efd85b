/*
 * Shows two allow/forbid radio groups, one for automatic SMS sending and one for voice SMS, each
 * mirroring a boolean in preferences. initView first checks each group from the stored value and
 * only then attaches listeners, which write every later change back, one flag per group.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class SmsSettingActivity extends BaseActivity{

    RadioButton rbAssAllow;
    RadioGroup rgAutoSendSms;
    RadioButton rbSvsAllow;
    RadioButton rbSvsForbid;
    RadioGroup rgSendVoiceSms;
    RadioButton rbAssForbid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_setting);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.sms_notice_settting));
        initView();
    }

    private void initView() {
        // These initial checks run before any listener is attached, so they are not written back
        // to preferences.
        rgAutoSendSms.check(preferences.isAutoSendMsg() ? R.id.rb_ass_allow : R.id.rb_ass_forbid);
        rgSendVoiceSms.check(preferences.isSendVoiceMsg() ? R.id.rb_svs_allow : R.id.rb_svs_forbid);
        rgAutoSendSms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ass_allow) {
                    preferences.setAutoSendMsg(true);
                } else {
                    // Any checked id other than rb_ass_allow stores false.
                    preferences.setAutoSendMsg(false);
                }
            }
        });
        rgSendVoiceSms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_svs_allow) {
                    preferences.setSendVoiceMsg(true);
                } else {
                    // Likewise, any id other than rb_svs_allow turns voice SMS off.
                    preferences.setSendVoiceMsg(false);
                }
            }
        });
    }

    @Override
    protected void backPreActivity() {
        // Back navigation only finishes the screen; both settings were already saved on each
        // change.
        finish();
    }
}

/*
 * Edits the stored check-unsent time setting and tells the alarm manager to update its alarm after
 * every save. onCreate shows the stored number. The save handler treats blank input as 0 and
 * accepts one to three digits. It asks for confirmation before storing 0, and otherwise stores the
 * number, updates the alarm and closes.
 */
package com.braberio.mosebutler.login.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.manager.AlarmClockManager;

public class UploadSettingActivity extends BaseActivity {
    StdEditText etTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_setting);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.upload_setting));
        // Concatenating with an empty string turns the stored number into text for the field.
        etTime.setText("" + MbPreferences.getInstance().getCheckUnSendTime());
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    public void onSaveClick(View view) {
        String timeStr = etTime.getContent();
        if(StringUtils.isBlank(timeStr)){
            timeStr = "0";
        }
        // Allows one to three digits only, so the value is 0 to 999 and parseInt can neither
        // overflow nor see a sign. For example, "15" becomes 15, while "1000" or "-5" is rejected.
        if(!timeStr.matches("^\\d{1,3}$")){
            CommonUtils.showErrorToastBySound("输入错误!");
            return;
        }
        final int time = Integer.parseInt(timeStr);
        // Zero is saved only after the user confirms. Declining clears the field and leaves the
        // stored value unchanged.
        if(time == 0){
            AlertDialogFragment.newInstance("确定取消本地自动上传机制")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean confirm) {
                            if (!confirm) {
                                etTime.resetText("");
                                return;
                            }
                            preferences.setCheckUnSendTime(0);
                            AlarmClockManager.getInstance().changeCheckUnUploadCountAlarm();
                            finish();
                        }
                    }).show(getSupportFragmentManager(),"tag");
            return;
        }
        preferences.setCheckUnSendTime(time);
        AlarmClockManager.getInstance().changeCheckUnUploadCountAlarm();
        finish();
    }
}

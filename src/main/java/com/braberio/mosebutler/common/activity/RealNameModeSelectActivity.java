/*
 * Lets the user choose how a real-name check is done, by ID card or by WeChat QR scan, either by
 * tapping or by pressing hardware keys 1 and 2. The business name comes in through the intent and
 * sets the toolbar title and the prompt. It is then passed to the chosen screen, which replaces
 * this one.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.realname.SfzIdentifyActivity;

public class RealNameModeSelectActivity extends BaseActivity {

    @BindView(R.id.tvTip)
    TextView tvTip;

    private String bizName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_sign);
        ButterKnife.bind(this);


        // A missing or blank business name shows a toast and finishes the screen, and the toolbar
        // and tip are then never set.
        bizName = getIntent().getStringExtra("intent_key_biz_name");
        if (StringUtils.isBlank(bizName)){
            ToastTools.showToast("初始化失败!");
            finish();
        }else{
            setupToolbar(bizName,true);
            tvTip.setText("请选择"+bizName+"的方式");
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys 1 and 2 run the same handlers as the taps, with a null view, and return true so the
        // key goes no further.
        if (keyCode == KeyEvent.KEYCODE_1){
            onIdCardClick(null);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_2){
            onWechatClick(null);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    public void onIdCardClick(View view) {
        startNextActivity(SfzIdentifyActivity.class);
    }

    public void onWechatClick(View view) {
        startNextActivity(RealNameQRScanWechatActivity.class);
    }

    /**
     * Passes the business name on under the same extra key, and finishes so that Back from the
     * next screen skips this chooser.
     */
    private void startNextActivity(Class activityClass){
        Intent intent = new Intent(mContext,activityClass);
        intent.putExtra("intent_key_biz_name",bizName);
        startActivity(intent);
        finish();
    }
}

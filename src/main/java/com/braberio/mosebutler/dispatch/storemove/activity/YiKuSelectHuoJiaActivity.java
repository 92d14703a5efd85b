/*
 * Entry screen for stock moves that asks for a shelf code before scanning starts. A tap on the
 * shelf field or the next button runs onBtnCLick. A valid code opens YiKuActivity with the code
 * under key_intent_code and closes this screen; an invalid code clears the field.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;

public class YiKuSelectHuoJiaActivity extends BizBaseActivity {
    NumberSoundEditText etHuojiahao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberio.mosebutler.R.layout.activity_select_huojia);
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        // The toolbar title comes from BizEnum.YiKu.
        setupToolbar(BizEnum.YiKu.getBizName(),true);
        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etHuojiahao.resetText("");
    }

    /**
     * Both the shelf field and the next button call this method, so tapping the field submits the
     * code as well.
     */
    void onBtnCLick(View view) {
        if (checkCode()) {
            gotoNextActivity();
        } else {
            etHuojiahao.resetText("");
        }
    }

    private boolean checkCode() {
        if (!CheckCodeManager.checkHuoJiaHao(etHuojiahao.getContent(), true)) {
            return false;
        }
        return true;
    }

    private void gotoNextActivity() {
        Intent intent = new Intent(mContext, YiKuActivity.class);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        // finish follows startActivity, so going back from YiKuActivity does not return to this
        // screen.
        startActivity(intent);
        finish();
    }
}

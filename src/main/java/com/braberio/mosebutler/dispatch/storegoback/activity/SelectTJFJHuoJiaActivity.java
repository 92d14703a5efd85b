/*
 * Screen where the operator enters a code in etHuoJiaHao and then moves on to
 * TuiJianFanJiaActivity with it. onCreate binds the views, and init then sets the business type,
 * installs the input filter and clears the field. A click on the field or on the next button runs
 * checkCode, which delegates to CheckCodeManager.checkHuoJiaHao. On success the entered text is
 * sent as the key_intent_code extra and this screen finishes; otherwise the field is emptied.
 */
package com.braberio.mosebutler.dispatch.storegoback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.manager.CheckCodeManager;

public class SelectTJFJHuoJiaActivity extends BizBaseActivity {

    @BindView(R.id.et_huojiahao)
    NumberSoundEditText etHuoJiaHao;

    /**
     * The input field and the next button both route here, so tapping the field also triggers
     * validation, and a failed check empties it for a fresh entry.
     */
    @OnClick({
            R.id.et_huojiahao,
            R.id.btn_next,
    })
    void onBtnCLick(View v) {

            if (checkCode()) {
                gotoNextActivity();
            } else {
                etHuoJiaHao.resetText("");
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_huojia);
        ButterKnife.bind(this);
        // init has to follow ButterKnife.bind because it uses etHuoJiaHao, which is null until
        // binding fills it.
        init();
    }

    protected void init() {
        setBizEnum(BizEnum.CuoQuFanJia);
        etHuoJiaHao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etHuoJiaHao.resetText("");

    }
    private boolean checkCode() {
        String huojiahao = etHuoJiaHao.getContent();
        if (!CheckCodeManager.checkHuoJiaHao(huojiahao, true)) {
            return false;
        }
        return true;
    }

    private void gotoNextActivity() {
        Intent intent = new Intent(mContext, TuiJianFanJiaActivity.class);
        // This key must match the one TuiJianFanJiaActivity.initIntent reads, or the next screen
        // opens with its code field left empty.
        intent.putExtra("key_intent_code", etHuoJiaHao.getContent());
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}

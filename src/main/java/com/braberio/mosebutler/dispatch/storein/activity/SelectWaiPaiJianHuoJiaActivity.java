/*
 * Reads an express company from the launching intent, shows its name, and takes a code typed into
 * a filtered sound edit text. The Next button, and also a tap on the field through the generated
 * binding, calls onBtnCLick. That validates the entry: it must not be blank and, if a store
 * pattern is saved in preferences, it must match that regex in full. A valid code goes with the
 * company to one of two screens, chosen by comparing the company code with the mix_code string
 * resource, and this screen closes. An invalid code clears the field. If the intent lacks the
 * company, onCreate passes the exception to resultIntent and skips setup.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.common.widget.HuoJIaHaoInputFilter;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.manager.MbSoundManager;

/**
 * 外派件到件-选择员工号
 */
public class SelectWaiPaiJianHuoJiaActivity extends BizBaseActivity {

    /**
     * Assigned by the generated _ViewBinding class during ButterKnife.bind, so these fields must
     * stay non-private.
     */
    TextView tvExpcom;
    NumberSoundEditText etHuojiahao;

    /**
     * Non-null once initIntent succeeds, and passed unchanged to the next screen.
     */
    private ExpcomBean expressCompanyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wpj_huojia);
        ButterKnife.bind(this);
        // init dereferences expressCompanyEntity, so initIntent must run first; if it throws, init
        // never runs.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            resultIntent(e);
        }
    }

    protected void initIntent() throws Exception {
        // Same extra key that StoreInSelectExpcomActivity writes and gotoNextActivity passes on.
        expressCompanyEntity = getIntent().getParcelableExtra("key_intent_express_company");
        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }
    }

    protected void init() {
        setupToolbar("选择员工号", true);

        tvExpcom.setText(expressCompanyEntity.getName());

        etHuojiahao.setFilters(new InputFilter[]{new HuoJIaHaoInputFilter(2)});
        etHuojiahao.resetText("");
    }


    void onBtnCLick(View view) {
        if (checkCode()) {
            //跳转至下一个页面
            gotoNextActivity();
        } else {
            // The error toast and sound were already issued inside checkHuoJiaHao; here the field
            // is only cleared for re-entry.
            etHuojiahao.resetText("");
        }
    }

    private boolean checkCode() {
        final String text = etHuojiahao.getContent();
        return checkHuoJiaHao(text, true);
    }

    /**
     * showErrorMsg lets callers validate silently. Example: text "A12" with stored pattern "\\d+"
     * fails String.matches, which needs a whole-string match, so it toasts "该员工号不符合规则!", plays the
     * error sound and returns false.
     */
    public boolean checkHuoJiaHao(String text, boolean showErrorMsg) {
        if (StringUtils.isBlank(text)) {
            if (showErrorMsg) {
                ToastTools.showToast("员工号不能为空");
                MbSoundManager.getInstance().user_id_error();
            }
            return false;
        }
        String regx = MbPreferences.getInstance().getStorePattern();
        // A blank stored pattern means no rule, so any non-blank text passes.
        if (!StringUtils.isBlank(regx)) {
            if (!text.matches(regx)) {
                if (showErrorMsg) {
                    ToastTools.showToast("该员工号不符合规则!");
                    MbSoundManager.getInstance().user_id_error();
                }
                return false;
            }
        }
        return true;
    }

    private void gotoNextActivity() {
        Class<?> class_ = WaiPaiJianDaoJianActivity.class;
        // A company whose code equals mix_code is sent to the Mixing variant. Any other company
        // goes to WaiPaiJianDaoJianActivity.
        if (expressCompanyEntity.getCode().equals(getString(R.string.mix_code))) {
            class_ = WaiPaiJianDaoJianMixingActivity.class;
        }

        Intent intent = new Intent(mContext, class_);
        intent.putExtra("key_intent_express_company", expressCompanyEntity);
        intent.putExtra("key_intent_code", etHuojiahao.getContent());
        startActivity(intent);
        // Closing here keeps this screen out of the back stack once the code is passed on.
        finish();
    }
}

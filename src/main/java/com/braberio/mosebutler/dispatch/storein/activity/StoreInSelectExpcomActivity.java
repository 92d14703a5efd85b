/*
 * Lists express companies for a store-in business. init reads the business name from the intent;
 * if it is blank, init shows a toast, finishes and skips the base setup. Choosing a company opens
 * the next screen with that company and closes this one. The WaiPaiJianDaoJian business goes to
 * SelectWaiPaiJianHuoJiaActivity. Otherwise a company with the mix_code code goes to
 * ToPiecesMixingScanActivity, and any other company goes to ToPiecesScanActivity.
 */
package com.braberio.mosebutler.dispatch.storein.activity;

import android.content.Intent;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.enums.BizEnum;

/**
 * 快递公司选择显示
 */
public class StoreInSelectExpcomActivity extends BaseSelectExpcomActivity {

    /**
     * Replaced from the intent in init. selectExpressCpmpany calls equals on it, which relies on
     * init's blank check having passed.
     */
    private String bizName = "";

    @Override
    protected boolean isMixing() {
        return true;
    }

    @Override
    protected void init() {
        final Intent intent = getIntent();
        if (intent != null) {
            bizName = intent.getStringExtra("intent_key_biz_name");
        }
        if (StringUtils.isBlank(bizName)) {
            ToastTools.showToast("初始化失败");
            finish();
            return;
        }
        super.init();
    }

    @Override
    protected void selectExpressCpmpany(ExpcomBean expcom) {
        Class<?> class_ = ToPiecesScanActivity.class;
        // The business check comes first, so a mix company under WaiPaiJianDaoJian still goes to
        // the code screen, which makes its own mix_code choice.
        if (bizName.equals(BizEnum.WaiPaiJianDaoJian.getBizName())) {
            class_ = SelectWaiPaiJianHuoJiaActivity.class;
        } else if (expcom.getCode().equals(getString(R.string.mix_code))) {
            class_ = ToPiecesMixingScanActivity.class;
        }

        Intent intent = new Intent(mContext, class_);
        // The same key that SelectWaiPaiJianHuoJiaActivity reads in initIntent.
        intent.putExtra("key_intent_express_company", expcom);
        startActivity(intent);
        finish();
    }

    @Override
    protected String getMixTipText() {
        return "混合派件";
    }
}

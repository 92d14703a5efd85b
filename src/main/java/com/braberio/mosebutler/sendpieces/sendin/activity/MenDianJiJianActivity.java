package com.braberio.mosebutler.sendpieces.sendin.activity;

import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.sendpieces.rnsend.RealNameJiJianActivity;

/**
 * 门店寄件: the send form of RealNameJiJianActivity for the company chosen in
 * SelectMdjjExpcomActivity, without a real-name sender.
 */
public class MenDianJiJianActivity extends RealNameJiJianActivity {

    @Override
    protected void initIntent() throws Exception {
        expressCompanyEntity = getIntent().getParcelableExtra(KEY_INTENT_EXPRESS_COMPANYT);
        if (expressCompanyEntity == null) {
            throw new Exception("ExpressCompanyEntity = null");
        }
        setBizEnum(BizEnum.MenDianJiJian, BizEnum.MenDianJiJian.getBizName());
    }
}

package com.braberio.mosebutler.sendpieces.sendin.activity;

import android.content.Intent;

import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

/**
 * 门店寄件: choosing a company opens the send-in scan screen for it, then finishes so Back from
 * there skips the picker. The mixed entry stays hidden: a parcel is sent with one company.
 */
public class SelectMdjjExpcomActivity extends BaseSelectExpcomActivity {

    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        Intent intent = new Intent(mContext, MenDianJiJianActivity.class);
        intent.putExtra("key_intent_express_company", expcomBean);
        startActivity(intent);
        finish();
    }
}

/*
 * Opens ModifyExpcomActivity for the picked company, passing it under the key that activity reads,
 * then finishes itself so Back does not return to the picker; isMixing answers false to the base
 * class.
 */
package com.braberio.mosebutler.morefunc.modifyexpcom.activity;

import android.content.Intent;

import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

public class SelectModifyExpcomExpcomActivity extends BaseSelectExpcomActivity {
    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        Intent intent = new Intent(mContext, ModifyExpcomActivity.class);
        intent.putExtra("key_intent_express_company", expcomBean);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isMixing() {
        return false;
    }

}

/*
 * Carrier picker for real-name sending: choosing a carrier opens RealNameJiJianActivity with it
 * and closes this screen.
 */
package com.braberio.mosebutler.sendpieces.rnsend;

import android.content.Intent;

import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

public class SelectRealNameSendExpcomActivity extends BaseSelectExpcomActivity {
    @Override
    protected void selectExpressCpmpany(ExpcomBean item) {
        Intent intent = new Intent(mContext, RealNameJiJianActivity.class);

        // Forwards every extra this screen was started with, such as the user info and business
        // name that RealNameJiJianActivity reads at startup. The carrier is added afterward, so it
        // replaces any earlier value under that key.
        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getExtras() != null) {
            intent.putExtras(mIntent.getExtras());
        }

        intent.putExtra("key_intent_express_company", item);
        startActivity(intent);

        finish();
    }
}

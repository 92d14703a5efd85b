/*
 * Express-company picker for the shelving flow. It requires a business name from the intent and
 * sends the chosen company, with that name, on to the shelf-number screen.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.content.Intent;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

public class StoreBranchSelectExpcomActivity extends BaseSelectExpcomActivity {


    private String bizName = "";

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            bizName = intent.getStringExtra("intent_key_biz_name");
        }

        // Returning before super.init skips the base screen's setup when the screen is already
        // finishing.
        if (StringUtils.isBlank(bizName)) {
            ToastTools.showToast("初始化失败");
            finish();
            return;
        }

        super.init();
    }

    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        // The extra keys here must match the ones StoreBranchInputHuoJiaActivity reads, or that
        // screen finishes with an init failure.
        Intent intent = new Intent(mContext, StoreBranchInputHuoJiaActivity.class);
        intent.putExtra("key_intent_express_company", expcomBean);
        intent.putExtra("intent_key_biz_name", bizName);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isMixing() {
        return true;
    }
}

/*
 * Adds a required business name to the shared company selection screen and forwards the chosen
 * company, with that name, to the shelf input screen.
 */
package com.braberio.mosebutler.dispatch.storeput.activity;

import android.content.Intent;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

public class StorePutSelectExpcomActivity extends BaseSelectExpcomActivity {
    private String bizName = "";

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            bizName = intent.getStringExtra("intent_key_biz_name");
        }

        // Without a business name the screen finishes and returns before the base init runs.
        if (StringUtils.isBlank(bizName)) {
            ToastTools.showToast("初始化失败");
            finish();
            return;
        }
        super.init();
    }

    @Override
    protected void selectExpressCpmpany(ExpcomBean expressCompanyBean) {
        Intent intent = new Intent(mContext, StorePutInputHuoJiaActivity.class);
        intent.putExtra("key_intent_express_company", expressCompanyBean);
        intent.putExtra("intent_key_biz_name", bizName);
        startActivity(intent);
        // Finishing here means back from the shelf screen does not return to company selection.
        finish();
    }


    @Override
    protected boolean isMixing() {
        return true;
    }
}

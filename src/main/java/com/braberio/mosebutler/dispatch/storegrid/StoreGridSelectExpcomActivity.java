/*
 * Chooses an express company for the store grid flow. init() first requires a non-blank biz name
 * from the intent, and picking a company opens StoreGridnputHuoJiaActivity carrying the company
 * and that biz name.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.content.Intent;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

public class StoreGridSelectExpcomActivity extends BaseSelectExpcomActivity {
    private String bizName = "";
    @Override
    protected void init() {
        Intent intent = getIntent();
        if(null != intent) {
            bizName = intent.getStringExtra("intent_key_biz_name");
        }
        // A missing extra leaves bizName null, and the blank check covers null as well as empty or
        // whitespace text.
        if(StringUtils.isBlank(bizName)) {
            ToastTools.showToast("初始化失败");
            finish();
            // Returning here keeps super.init() from running on an activity that is already
            // finishing.
            return;
        }
        super.init();
    }

    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        Intent intent = new Intent(mContext, StoreGridnputHuoJiaActivity.class);
        intent.putExtra("key_intent_express_company", expcomBean);
        intent.putExtra("intent_key_biz_name", bizName);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the next screen skips
        // it.
        finish();
    }

    @Override
    protected boolean isMixing() {
        // Reports true to the base class for every instance of this screen.
        return true;
    }
}

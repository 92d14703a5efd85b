/*
 * Lets the user pick an express company through the shared base screen, using its default data and
 * mode, and returns the choice as an OK result.
 */
package com.braberio.mosebutler.common.activity.list;

import android.content.Intent;

import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

/**
 * 选择快递公司返回界面
 */
public class SelectExpcomResultActivity extends BaseSelectExpcomActivity {

    /**
     * Stores the bean under key_intent_express_company and finishes, so the caller receives it.
     */
    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        Intent intent = new Intent();
        intent.putExtra("key_intent_express_company", expcomBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Screen that only sets the debug log layout and its toolbar title, with no data handling of its
 * own.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class LoggerDisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_log);
        setupToolbar("调试日志", true);
    }
}

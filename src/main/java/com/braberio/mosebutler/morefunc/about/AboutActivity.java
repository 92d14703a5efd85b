/*
 * Displays a fixed "about" screen with a toolbar title and the app's version name.
 */
package com.braberio.mosebutler.morefunc.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.utils.AppUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        setupToolbar("关于");
        tvVersion.setText(AppUtils.getVersionName(this));
    }
}

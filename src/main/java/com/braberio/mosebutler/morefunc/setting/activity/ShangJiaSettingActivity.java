/*
 * Shows one allow/forbid radio choice backed by the PengKu flag in preferences and writes every
 * change straight back to it.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

public class ShangJiaSettingActivity extends BaseActivity{

    RadioButton rbPkAllow;
    RadioButton rbPkForbid;
    RadioGroup rgPk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjia_setting);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.menu_shangjia_setting));
        initView();
    }

    private void initView() {
        // The saved value is checked before the listener is attached, so this initial selection is
        // not written back to preferences.
        rgPk.check(preferences.isPengKu() ? R.id.rb_pk_allow : R.id.rb_pk_forbid);
        rgPk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pk_allow){
                    preferences.setPengKu(true);
                }else {
                    preferences.setPengKu(false);
                }
            }
        });
    }

    @Override
    protected void backPreActivity() {
        finish();
    }
}

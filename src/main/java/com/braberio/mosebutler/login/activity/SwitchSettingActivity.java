/*
 * Shows device option switches and a QR scanner choice, each backed by a stored preference.
 * onCreate binds the views, sets each control from its stored value and then attaches a listener
 * to the radio group. The switch handlers write the new state straight back. The GPS handler also
 * starts or releases the GPS manager.
 */
package com.braberio.mosebutler.login.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.manager.GpsManager;

public class SwitchSettingActivity extends BaseActivity {

    SwitchCompat switchSoftInput;
    SwitchCompat switchX7Sfz;
    SwitchCompat switchGps;
    RadioButton rbZxing;
    RadioButton rbZbar;
    RadioGroup rgQrScan;
    SwitchCompat switchSpotPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.menu_switch_setting));
        // The switch listeners are attached during binding, so setting a switch here to a state
        // that differs from its current one calls its handler. For GPS, a stored true therefore
        // also runs initGps.
        switchSoftInput.setChecked(PlatformPreferences.get().getSoftInputModeSwitch());
        switchX7Sfz.setChecked(preferences.getX7SelfSfz());
        switchGps.setChecked(preferences.getGpsEnable());
        switchSpotPhone.setChecked(preferences.isDjsjSpotPhone());
        if (preferences.isQrScanZxingMode()) {
            rgQrScan.check(R.id.rb_zxing);
        } else {
            rgQrScan.check(R.id.rb_zbar);
        }
        // The group listener is attached only after the initial check, so restoring the stored
        // mode does not trigger a write back.
        rgQrScan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_zxing) {
                    preferences.setQrScanModeIsZxing(true);
                } else {
                    preferences.setQrScanModeIsZxing(false);
                }
            }
        });
    }

    /**
     * Soft-input mode is kept in the platform-wide preferences object, not in this activity's
     * preferences like the other switches.
     */
    public void onSoftInputCheckedChanged(CompoundButton button, boolean checked) {
        PlatformPreferences.get().setSoftInputModeSwitch(checked);
    }

    public void onX7SfzCheckedChanged(CompoundButton button, boolean checked) {
        preferences.setX7SelfSfz(checked);
    }

    public void onGpsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        preferences.setGpsEnable(isChecked);
        if (isChecked) {
            GpsManager.getInstance().initGps();
        } else {
            GpsManager.getInstance().release();
        }
    }

    public void onSpotPhoneChanged(CompoundButton buttonView, boolean isChecked) {
        preferences.setDjsjSpotPhone(isChecked);
    }

    @Override
    protected void backPreActivity() {
        finish();
    }
}

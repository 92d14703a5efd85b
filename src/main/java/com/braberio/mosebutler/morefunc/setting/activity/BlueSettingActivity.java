/*
 * Lets the user pick a paired Bluetooth device and toggle the flag stored through setSfzEnable.
 * The spinner list keeps a placeholder at index 0 followed by the bonded devices. The list is
 * rebuilt on every onResume, so pairing changes made in the system Bluetooth settings (opened by
 * the settings button) show up on return. onResume also reselects the device whose MAC matches the
 * saved one. The chosen entry is written to preferences in finish(), and the placeholder clears
 * the saved name and MAC.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BlueUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.BlueDeviceEntity;
import com.braberio.mosebutler.morefunc.setting.adapter.BlueSpinnerSettingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>蓝牙设置界面
 */
public class BlueSettingActivity extends BaseActivity {

    /**
     * Name of the placeholder entry; saveMacName compares against it to tell "no device" from a
     * real device.
     */
    private static final String MAC_NULL = "空";
    @BindView(R.id.btn_setting)
    Button btnSetting;
    @BindView(R.id.btn_test)
    Button btnTest;
    @BindView(R.id.sp_pair_device)
    Spinner spPairDevice;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rg_enable)
    RadioGroup rgEnable;

    BlueSpinnerSettingAdapter adapter;

    List<BlueDeviceEntity> deviceList = new ArrayList<>();

    /**
     * The test button's case is empty, so clicking it has no effect.
     */
    @OnClick({R.id.btn_setting, R.id.btn_test})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                break;
            case R.id.btn_setting:
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_setting);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.menu_blue_setting), true);

        init();
    }

    private void init() {
        // The saved state is restored before the listener is attached, so this initial check()
        // does not write back to preferences.
        if (preferences.getSfzEnable()) {
            rgEnable.check(R.id.rb_open);
        } else {
            rgEnable.check(R.id.rb_close);
        }

        rgEnable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_open stores false.
                preferences.setSfzEnable(checkedId == R.id.rb_open);
            }
        });


        // The placeholder always stays at index 0. loadDevices() rebuilds only the entries from
        // index 1.
        deviceList.add(new BlueDeviceEntity(MAC_NULL));
        // The adapter shares deviceList, so later changes to the list appear once
        // notifyDataSetChanged is called.
        adapter = new BlueSpinnerSettingAdapter(deviceList);
        spPairDevice.setAdapter(adapter);

        // Only a toast is shown; the screen stays open and loadDevices still runs on resume.
        if (!BlueUtils.isBluetoothEnable()) {
            ToastTools.showToast("蓝牙未开启,请先点击蓝牙设置开启蓝牙适配设备");
        }
    }

    @Override
    protected void backPreActivity() {
        finish();
    }

    @Override
    public void finish() {
        // Saving here rather than in backPreActivity covers every path that finishes the activity.
        saveMacName();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadDevices();
    }

    /**
     * 保存所选设备
     */
    private void saveMacName() {
        final BlueDeviceEntity entity = deviceList.get(spPairDevice.getSelectedItemPosition());
        if (MAC_NULL.equals(entity.getName())) {
            preferences.setBlueMac("");
            preferences.setBlueName("");
            return;
        }

        preferences.setBlueName(entity.getName());
        preferences.setBlueMac(entity.getMac());
    }

    /**
     * 加载配对过的设备
     */
    private void loadDevices() {
        try {
            // keep only the empty entry so devices are not listed twice after resuming
            if (deviceList.size() > 1) {
                // Example: the placeholder plus 3 devices gives size 4; clearing subList(1, 4)
                // leaves size 1, and then the current bonded set is appended.
                deviceList.subList(1, deviceList.size()).clear();
            }
            Set<BluetoothDevice> bondedDevices = BlueUtils.getBoundDevices();
            for (BluetoothDevice item : bondedDevices) {
                deviceList.add(new BlueDeviceEntity(item.getName(), item.getAddress()));
            }

            adapter.notifyDataSetChanged();

            // The match is by MAC, not name. With a blank saved MAC or no match, the spinner keeps
            // its current position; a saved MAC equal to the second bonded device selects index 2.
            if (!StringUtils.isBlank(preferences.getBlueMac())) {
                for (int i = 0; i < deviceList.size(); i++) {
                    if (preferences.getBlueMac().equals(deviceList.get(i).getMac())) {
                        spPairDevice.setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

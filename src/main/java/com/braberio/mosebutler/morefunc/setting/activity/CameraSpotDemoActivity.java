/*
 * Demonstrates camera recognition with BarcodeOrMobileSpotView. A radio group switches the view
 * between barcode and mobile-number scan modes, and each result is added to the top of a numbered
 * on-screen list. The activity's onStart, onStop and onDestroy drive the view's matching methods.
 * A BaiduOcrManager is set up only when the platform preference enables it. After every result the
 * activity calls startSpot again.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.qrscan.CameraSpotResultListener;
import com.braberio.library.qrscan.ScanMode;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.manager.BaiduOcrManager;
import com.braberio.mosebutler.ocr.BarcodeOrMobileSpotView;

import java.util.ArrayList;
import java.util.List;

public class CameraSpotDemoActivity extends BaseActivity implements CameraSpotResultListener {

    @BindView(R.id.spotView)
    BarcodeOrMobileSpotView spotView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rbBarcode)
    RadioButton rbBarcode;
    @BindView(R.id.rbMobile)
    RadioButton rbMobile;
    @BindView(R.id.radio)
    RadioGroup radio;

    private ArrayAdapter<String> adapter;
    /**
     * Backs the list adapter; the newest entry is at index 0.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Stays null unless the platform flag is set, which is why onDestroy checks for null.
     */
    private BaiduOcrManager baiduOcrManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_spot_demo);
        ButterKnife.bind(this);
        setupToolbar("识别demo");

        spotView.setCameraSpotResultListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, datas);
        listView.setAdapter(adapter);

        // Checked before the listener is attached, so this call does not trigger setScanMode.
        radio.check(R.id.rbBarcode);
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rbBarcode selects MOBILE mode.
                if (i == R.id.rbBarcode) {
                    spotView.setScanMode(ScanMode.BARCODE);
                } else {
                    spotView.setScanMode(ScanMode.MOBILE);
                }
            }
        });

        if (PlatformPreferences.get().isBaiduSpotMobile()) {
            baiduOcrManager = new BaiduOcrManager(this);
            baiduOcrManager.init();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        spotView.onStart();
    }

    @Override
    protected void onStop() {
        spotView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        spotView.onDestroy();
        if (baiduOcrManager != null) baiduOcrManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void spotResult(String barcode, String mobile) {
        StringBuilder builder = new StringBuilder();
        // The number is the list size before insertion, so with 4 entries the new line starts with
        // "5.".
        builder.append(datas.size() + 1).append(".");
        // Both parts are appended with no separator when both are present; if both are blank, the
        // line holds only its number.
        if (StringUtils.isNotBlank(barcode)) {
            builder.append("单号:").append(barcode);
        }
        if (StringUtils.isNotBlank(mobile)) {
            builder.append("手机号:").append(mobile);
        }
        // The list grows to 101 entries; after that, each new result first drops the last (oldest)
        // entry, so the size stays at 101.
        if (datas.size() > 100) {
            datas.remove(datas.size() - 1);
        }
        datas.add(0, builder.toString());
        adapter.notifyDataSetChanged();
        spotView.startSpot();
    }

    /**
     * The brightness, camera error and pointer capture callbacks are ignored in this demo.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

/*
 * Lets the user choose which barcode formats to scan, the decode mode, the mobile recognition
 * engine and whether OCR images are saved, writing each change straight to storage. init first
 * loads the stored values into the views and only then attaches listeners. Format choices are
 * mirrored in formatSet, which starts as the stored names that match a ScanBarcodeFormat and is
 * saved whole after each toggle.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.qrscan.BarcodeFormatAdapter;
import com.braberio.library.qrscan.RecyclerFormatBean;
import com.braberio.library.qrscan.ScanBarcodeFormat;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OcrSpotSettingActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rgMode)
    RadioGroup rgMode;
    @BindView(R.id.rbMoxi)
    RadioButton rbMoxi;
    @BindView(R.id.rbBaidu)
    RadioButton rbBaidu;
    @BindView(R.id.rgDecodeMobile)
    RadioGroup rgDecodeMobile;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private BarcodeFormatAdapter adapter;
    private List<RecyclerFormatBean> beanList = new ArrayList<>();

    /**
     * Selected format names. Stored names that match no ScanBarcodeFormat are not copied here, so
     * the first toggle saves a set without them.
     */
    private Set<String> formatSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ocr_spot_setting);
        ButterKnife.bind(this);
        setupToolbar("OCR识别设置");
        init();
    }

    private void init() {
        /**
         * 初始化一维码格式
         */
        Set<String> stringSet = PlatformPreferences.get().getBarcodeFormats();
        // One grid cell per format, in enum order, pre-checked when its name is in the stored set.
        // For example, a stored set holding one matching name gives exactly one checked cell.
        for (ScanBarcodeFormat format : ScanBarcodeFormat.values()) {
            String name = format.getName();
            boolean isSelected = stringSet.contains(name);
            if (isSelected) {
                formatSet.add(name);
            }
            beanList.add(new RecyclerFormatBean(name, isSelected));
        }

        adapter = new BarcodeFormatAdapter(beanList, new BarcodeFormatAdapter.OnBarcodeFormatChangeListner() {
            @Override
            public void onChange(boolean isSelected, String formatName) {
                if (isSelected) {
                    if (!formatSet.contains(formatName))
                        formatSet.add(formatName);
                } else {
                    if (formatSet.contains(formatName))
                        formatSet.remove(formatName);
                }
                // The whole set is saved on every toggle, not just the name that changed.
                PlatformPreferences.get().setBarcodeFormats(formatSet);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);


        // Stored mode 1 selects rbNormal; any other value selects rbHight.
        if (PlatformPreferences.get().getBarcodeDecodeMode() == 1) {
            rgMode.check(R.id.rbNormal);
        } else {
            rgMode.check(R.id.rbHight);
        }
        // The listener is attached after the initial check, so loading the stored state does not
        // write it back. rbNormal saves 1, and any other checked id saves 2.
        rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbNormal) {
                    PlatformPreferences.get().setBarcodeDecodeMode(1);
                } else {
                    PlatformPreferences.get().setBarcodeDecodeMode(2);
                }
            }
        });

        rgDecodeMobile.setVisibility(View.VISIBLE);
        // true checks rbBaidu and false checks rbMoxi. The group is made visible above regardless
        // of its layout setting.
        rgDecodeMobile.check(PlatformPreferences.get().isBaiduSpotMobile() ? R.id.rbBaidu : R.id.rbMoxi);
        rgDecodeMobile.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBaidu) {
                    PlatformPreferences.get().setBaiduSpotMobile(true);
                } else {
                    PlatformPreferences.get().setBaiduSpotMobile(false);
                }
            }
        });

        // Reads and writes through the preferences field inherited from BaseActivity rather than
        // PlatformPreferences.
        checkbox.setChecked(preferences.isSaveMoxiOcrImg());
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.setIsSaveMoxiOcrImg(isChecked);
            }
        });
    }
}

/*
 * Settings screen for printing pickup codes. From it the user opens Bluetooth pairing, opens
 * printer selection, picks a print template from a bottom dialog, and toggles automatic printing.
 * Values are read from and written to MbPreferences, and ButterKnife routes the clicks and the
 * switch to the annotated methods.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;
import com.braberio.mosebutler.sendpieces.print.activity.SelectBluePrinterActivity;

public class PickupCodePrintSettingActivity extends BaseActivity {

    @BindView(R.id.tv_print_device)
    TextView tvPrintDevice;
    @BindView(R.id.tv_print_template)
    TextView tvTemplate;
    @BindView(R.id.switch_auto)
    SwitchCompat switchAuto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_code_print_setting);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.pickup_code_print_setting));
        initView();
    }

    @OnClick(R.id.item_print_blue_pair)
    void onBluePairClick() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.item_print_device)
    void onPrinterDeviceClick() {
        Intent intent = new Intent(PickupCodePrintSettingActivity.this, SelectBluePrinterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_print_template)
    void onPrinterTemplateClick() {
        SelectPrintPickupCodeTemplateBottomDialog dialog = new SelectPrintPickupCodeTemplateBottomDialog();
        // The choice is shown and saved at once. The stored value is the template's getTemplate()
        // string, the same one initView reads back.
        dialog.setListener(new SelectPrintPickupCodeTemplateBottomDialog.OnSelectListener() {
            @Override
            public void onSelectItem(PrintPickupCodeTemplate template) {
                tvTemplate.setText(template.getTemplate());
                MbPreferences.getInstance().setPrintPickupCodeTemplate(template.getTemplate());
            }
        });
        dialog.show(getSupportFragmentManager(), "select");
    }

    @OnCheckedChanged(R.id.switch_auto)
    public void onAutoChanged(CompoundButton button, boolean checked) {
        // Fires on user toggles, and also when initView's setChecked changes the state, which
        // writes back the value just read.
        MbPreferences.getInstance().setAutoPrintPickupCode(checked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The printer name is reread on every resume, so a value changed while another screen was
        // on top shows when the user returns.
        tvPrintDevice.setText(MbPreferences.getInstance().getBluePrinterName());
    }

    private void initView() {
        boolean isAuto = MbPreferences.getInstance().getAutoPrintPickupCode();
        // Runs after ButterKnife.bind, so the switch listener is already attached when this sets
        // the state.
        switchAuto.setChecked(isAuto);
        tvTemplate.setText(MbPreferences.getInstance().getPrintPickupCodeTemplate());
    }

    @Override
    protected void backPreActivity() {
        // Going back simply finishes this screen.
        finish();
    }
}

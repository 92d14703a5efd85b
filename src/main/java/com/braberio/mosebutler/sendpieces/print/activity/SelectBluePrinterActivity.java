/*
 * Lists the Bluetooth devices already bonded with the phone and saves the tapped one's name and
 * address as the printer in preferences, then closes. The list is cleared and refilled in onResume
 * and the adapter notified, which picks up pairings made in the system Bluetooth settings opened
 * from this screen. PrintActivity checks both stored values before it will print.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.print.PrintBlueManager;
import com.braberio.mosebutler.sendpieces.print.adapter.SelectBluePrinterAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择蓝牙打印机
 */
public class SelectBluePrinterActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectBluePrinterAdapter adapter;
    /**
     * onSelectItem reads the tapped device from this list by adapter position.
     */
    List<BluetoothDevice> deviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_printer_select);
        ButterKnife.bind(this);
        setupToolbar("选择打印机");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up devices paired while this screen was in the
        // background.
        loading();
    }

    private void init() {
        adapter = new SelectBluePrinterAdapter(deviceList);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onSelectItem(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        PrintBlueManager.openBlue();
    }

    private void loading() {
        deviceList.clear();
        Set<BluetoothDevice> bondedDevices = PrintBlueManager.getBondedDevices();
        deviceList.addAll(bondedDevices);
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择条目
     *
     * @param position
     */
    private void onSelectItem(int position) {
        BluetoothDevice device = deviceList.get(position);
        // Both name and address are stored; PrintActivity refuses to print when either one is
        // blank.
        preferences.setBluePrinterName(device.getName());
        preferences.setBluePrinterAddress(device.getAddress());
        finish();
    }


    /**
     * 蓝牙设置
     *
     * @param view
     */
    public void onBlueSettingClick(View view) {
        startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
    }


}

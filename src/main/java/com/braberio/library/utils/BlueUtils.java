/*
 * Static Bluetooth helpers built on the default BluetoothAdapter: checking whether it is on,
 * asking the user to turn it on, and listing bonded devices. enableBluetooth starts the system
 * request only when isBluetoothEnable is false, and the answer arrives in the activity's
 * onActivityResult under REQUEST_ENABLE_BT.
 */
package com.braberio.library.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.util.Set;

/**
 * 蓝牙工具类
 */
public class BlueUtils {

    public static final int REQUEST_ENABLE_BT = 1;

    /**
     * 获取蓝牙适配器
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 蓝牙是否打开
     */
    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // A device without Bluetooth has a null adapter, which counts as disabled instead of
        // throwing.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 开启蓝牙
     *
     * @param activity
     *         onActivityResult 传入的 resultCode = RESULT_OK - -1 打开成功,
     *         RESULT_CANCEL = 0 取消或失败
     */
    public static void enableBluetooth(Activity activity) {
        if (!isBluetoothEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * 获取已经配对的蓝牙设备
     */
    public static Set<BluetoothDevice> getBoundDevices() {
        return getBluetoothAdapter().getBondedDevices();
    }
}

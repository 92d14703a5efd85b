/*
 * Reacts to Wi-Fi and connectivity broadcasts. It logs the Wi-Fi state, shows a toast when the
 * Wi-Fi network info is not connected, and for connectivity changes logs a connect, or logs and
 * toasts a disconnect, labelled as mobile or Wi-Fi. The three checks are separate ifs, but each
 * compares the action with a different constant, so one intent runs at most one branch.
 */
package com.braberio.mosebutler.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.common.log.LoggerUtils;

public class NetWorkReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Defaults to 0 when the extra is absent; the value is only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            LoggerUtils.d("wifiState:" + wifiState);
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                LoggerUtils.d("isConnected:" + isConnected);
                // Any state other than CONNECTED, including CONNECTING, triggers the toast.
                if (!isConnected) {
                    ToastTools.showToast("网络未连接,请设置wifi或移动网络!");
                }
            }
        }


        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                // A connected network of a type other than Wi-Fi or mobile is neither logged nor
                // toasted, while a disconnected or unavailable network of any type reaches the
                // else branch.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {

                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                            || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", getConnectionType(networkInfo.getType()) + "连上");
                    }
                } else {
                    Log.i("TAG", getConnectionType(networkInfo.getType()) + "断开");
                    ToastTools.showToast(getConnectionType(networkInfo.getType()) + "断开");
                }
            }
        }

    }

    /**
     * Maps TYPE_MOBILE and TYPE_WIFI to display labels; any other type gives an empty string, so
     * the message is then only the suffix.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}

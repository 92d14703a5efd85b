package com.braberio.mosebutler.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.service.AutoJobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The hardware scanner's broadcast and the connectivity broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest extends AutoJobSupport {

    @Test
    public void hardwareScanBecomesScanOnOpenScreen() throws Exception {
        openReturnHandover(openMain());
        broadcast(new Intent(ScanResultReceiver.SCAN_ACTION).putExtra("scannerdata", SHELVED_MAILNO));
        waitUntil("the scanned parcel saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TuiJianJiaoJieDao().isRepeatByCode(SHELVED_MAILNO);
            }
        });
        assertEquals(1, new TuiJianJiaoJieDao().count());
        waitUntil("the record sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TuiJianJiaoJieDao().countTotalUnsend() == 0;
            }
        });
    }

    @Test
    public void lostNetworkIsToldConnectedIsNot() {
        int toasts = ShadowToast.shownToastCount();
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                wifi(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED)));
        assertEquals(toasts, ShadowToast.shownToastCount());

        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                wifi(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED)));
        assertEquals("WIFI网络断开", ShadowToast.getTextOfLatestToast());

        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                wifi(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING)));
        assertEquals("网络未连接,请设置wifi或移动网络!", ShadowToast.getTextOfLatestToast());
    }

    private static NetworkInfo wifi(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    /** Sent the way Android sends it, to every receiver registered for it. */
    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

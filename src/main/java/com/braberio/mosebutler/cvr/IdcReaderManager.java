/*
 * Keeps one app-wide connection to a paired Bluetooth ID card reader and hands read results to a
 * single listener. connect() runs on its own thread. It picks the first bonded device whose name
 * matches one of four names, opens an RFCOMM socket with the serial-port UUID and posts success or
 * failure to a main-looper Handler. readCard() then starts an IDCReaderThread on that socket. The
 * thread's messages come back to handleMsg on the main thread, which shows toasts, clears the
 * running thread and passes the entity on. connect() has to succeed before readCard(), because the
 * thread takes whatever mSocket holds. copyResAssetToSd() places two asset files in the wltlib
 * folder on external storage, where the reader thread also reads the decoded photo.
 */
package com.braberio.mosebutler.cvr;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.BlueUtils;
import com.braberio.library.utils.IOUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.entity.SfzEntity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.UUID;

public class IdcReaderManager {

    /**
     * The public codes are posted by IDCReaderThread; the private ones only by connect().
     */
    public static final int WHAT_READER_CARD_ID = 179;
    public static final int WHAT_CONNECT_DISCONNECT = 180;
    public static final int WHAT_NO_PAIR_DEVICE = 181;

    private static final int WHAT_CONNECT_SUCCESS = 177;
    private static final int WHAT_CONNECT_FAILURE = 178;
    private BluetoothSocket mSocket = null;
    private BluetoothAdapter mBlueAdapter = null;

    /**
     * Set at the start of connect() and left true after success; cleared on failure, on no paired
     * device or by disConnect(), so it means attempting or connected.
     */
    private boolean isConnecting = false;
    private IDCReaderThread readerThread = null;
    private OnReaderListener onReaderListener = null;
    private Handler mHandler;

    private static IdcReaderManager instance;

    public interface OnReaderListener {
        void onReaderResult(SfzEntity sfzEntity);
    }

    /**
     * Creates the instance on first call; the constructor sets up the adapter and Handler before
     * any other method can run.
     */
    public static IdcReaderManager getInstance() {
        if (instance == null) {
            synchronized (IdcReaderManager.class) {
                instance = new IdcReaderManager();
            }
        }
        return instance;
    }

    private IdcReaderManager() {
        initBlue();
    }

    private String DEVICE_NAME1 = "CVR-100B";
    private String DEVICE_NAME2 = "IDCReader";
    private String DEVICE_NAME3 = "COM2";
    private String DEVICE_NAME4 = "BOLUTEK";

    private void initBlue() {
        mBlueAdapter = BlueUtils.getBluetoothAdapter();
        // Bound to the main looper so handleMsg runs on the UI thread, where dialogs and toasts
        // are shown; returning true marks each message handled.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleMsg(msg);
                return true;
            }
        });
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            case WHAT_CONNECT_FAILURE:
                PromptDialogTools.hideLoading();
                isConnecting = false;
                ToastTools.showToast("连接失败,请确定设备已打开!");
                break;
            case WHAT_CONNECT_SUCCESS:
                PromptDialogTools.hideLoading();
                ToastTools.showToast("连接成功!");
                break;
            case WHAT_READER_CARD_ID:
                // Clearing readerThread lets the next readCard() start a new thread and makes
                // isReadIdCard() return false.
                if (readerThread != null)
                    readerThread.close();
                readerThread = null;
                handleReadIDCard(msg.arg1, (SfzEntity) msg.obj);
                break;
            case WHAT_CONNECT_DISCONNECT:
                // Posted by the reader thread on an IOException; the socket is dropped, so the
                // user has to connect again.
                disConnect();
                ToastTools.showToast("连接断开,请重新连接设备");
                break;
            case WHAT_NO_PAIR_DEVICE:
                PromptDialogTools.hideLoading();
                isConnecting = false;
                ToastTools.showToast("未配对CV100或相关识别设备!");
                break;
        }
    }

    private void handleReadIDCard(int result, SfzEntity sfzEntity) {
        // Only negative codes produce a toast; 1 and 6 both reach the listener, so with 6 the
        // entity has text but no photo.
        if (result < 0) {
            ToastTools.showToast(IDCReaderThread.getToast(result));
            return;
        }
        if (sfzEntity == null)
            return;
        if (onReaderListener != null)
            onReaderListener.onReaderResult(sfzEntity);
    }

    public void connect(final Activity activity) {
        isConnecting = true;
        PromptDialogTools.showLoading(activity, "正在连接设备...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothDevice device = null;
                    // The standard Serial Port Profile UUID used for RFCOMM serial links.
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    Set<BluetoothDevice> bondedDevices = mBlueAdapter.getBondedDevices();
                    // Takes the first match, so if several matching readers are paired the set's
                    // iteration order decides which one is used.
                    for (BluetoothDevice bd : bondedDevices) {
                        if (DEVICE_NAME1.equals(bd.getName())
                                || DEVICE_NAME2.equals(bd.getName())
                                || DEVICE_NAME3.equals(bd.getName())
                                || DEVICE_NAME4.equals(bd.getName())) {
                            device = bd;
                            break;
                        }
                    }
                    if (device != null) {
                        // Insecure RFCOMM sockets exist from API level 10; older versions use the
                        // secure call.
                        if (Integer.parseInt(Build.VERSION.SDK) >= 10) {
                            mSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                        } else {
                            mSocket = device.createRfcommSocketToServiceRecord(uuid);
                        }
                        // Blocks until connected or throws, which is why this runs off the main
                        // thread.
                        mSocket.connect();
                        mHandler.sendEmptyMessage(WHAT_CONNECT_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(WHAT_NO_PAIR_DEVICE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including connect() throwing, closes and drops the half-made
                    // socket before reporting.
                    IOUtils.close(mSocket);
                    mSocket = null;
                    mHandler.sendEmptyMessage(WHAT_CONNECT_FAILURE);
                }
            }
        }).start();
    }


    public boolean isConnectDevice() {
        return isConnecting;
    }

    public boolean isReadIdCard() {
        return readerThread != null;
    }

    public void readCard() {
        // Only one reader thread runs at a time; a call while one is active does nothing.
        if (readerThread != null)
            return;
        readerThread = new IDCReaderThread(mSocket, mHandler);
        readerThread.start();
    }

    public void disConnect() {
        // close() makes a running thread skip its result message; the socket is then closed and
        // cleared.
        if (readerThread != null)
            readerThread.close();
        readerThread = null;
        IOUtils.close(mSocket);
        mSocket = null;
        isConnecting = false;
    }

    public void copyResAssetToSd() {
        try {
            String rootPath = Environment.getExternalStorageDirectory() + File.separator + "wltlib";
            File file = new File(rootPath);
            if (!file.exists() || !file.isDirectory()) {
                // mkdir creates only the last path level; if it fails nothing is copied.
                if (!file.mkdir()) {
                    return;
                }
            }

            String basePath = rootPath + File.separator + "base.dat";
            String licPath = rootPath + File.separator + "license.lic";
            File basefile = new File(basePath);
            // Existing files are kept; only missing ones are copied from the assets.
            if (!basefile.exists()) {
                writeToSD("base.dat", basePath);
            }
            File licfile = new File(licPath);
            if (!licfile.exists()) {
                writeToSD("license.lic", licPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeToSD(String assetName, String sdPath) {
        FileOutputStream fos = null;
        DataInputStream dis = null;
        try {
            fos = new FileOutputStream(sdPath);
            dis = new DataInputStream(MbApplication.getApplication().getAssets().open(assetName));
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies in 1 KB chunks until read returns no more data; errors are printed and
            // swallowed.
            while ((count = dis.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(fos);
            IOUtils.close(dis);
        }
    }

    /**
     * Holds one listener; registering replaces the previous one and unregister clears it.
     */
    public void register(OnReaderListener onReaderListener) {
        this.onReaderListener = onReaderListener;
    }

    public void unregister() {
        this.onReaderListener = null;
    }
}

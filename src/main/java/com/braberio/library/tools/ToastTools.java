/*
 * Shows short messages through one shared toast, replacing any visible one, with variants that
 * also play a success or failure sound, plus variants that create independent toasts. A
 * main-thread handler cancels a replacing toast after a given delay.
 */
package com.braberio.library.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.manager.SoundManager;

public final class ToastTools {
    private static Toast mToast;
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cancels whatever toast is held when it runs, which may be newer than the one it was
     * scheduled for; any exception from cancel is ignored.
     */
    private static Runnable runner = new Runnable() {

        @Override
        public void run() {
            try {
                if (mToast != null) {
                    mToast.cancel();
                }
            } catch (Exception e) {

            }
        }
    };

    private ToastTools() {

    }

    public static void showToast(int resId) {
        String mString = BaseApplication.getApplication().getString(resId);
        showToast(mString);
    }

    public static void showToast(String skm) {

        showToast(skm, 1500);
    }

    /**
     * long_c is in milliseconds and applies only when a previous toast existed: showToast("a")
     * then showToast("b") cancels "a", shows "b" and posts runner to cancel it 1500 ms later,
     * while a first toast just runs its LENGTH_SHORT.
     */
    public static void showToast(String skm, int long_c) {

        if (mToast == null) {
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
        } else {
            mToast.cancel();
            mToast = null;
            System.gc();
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
            mHandler.postDelayed(runner, long_c);

        }
        mToast.show();
    }

    /**
     * Same as showToast with a 2000 ms cancel delay, after playing the failure sound.
     */
    public static void showError(String skm) {
        SoundManager.getInstance().failure();
        if (mToast == null) {
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
        } else {
            mToast.cancel();
            mToast = null;
            System.gc();
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
            mHandler.postDelayed(runner, 2000);

        }
        mToast.show();
    }


    /**
     * Same as showToast with a 1500 ms delay, after playing the success sound.
     */
    public static void showSucess(String skm) {
        SoundManager.getInstance().success();
        if (mToast == null) {
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
        } else {
            mToast.cancel();
            mToast = null;
            System.gc();
            mToast = ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT);
            mHandler.postDelayed(runner, 1500);

        }
        mToast.show();
    }

    public static void showLazzToast(int resId) {
        String skm = BaseApplication.getApplication().getString(resId);
        showLazzToast(skm);
    }

    /**
     * Not stored in mToast, so later calls neither cancel nor replace it.
     */
    public static void showLazzToast(String skm) {
        ToastCompat.makeText(BaseApplication.getApplication(), skm,Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String skm) {
        ToastCompat.makeText(BaseApplication.getApplication(), skm, Toast.LENGTH_LONG).show();
    }
}

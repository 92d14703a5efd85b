package com.braberio.library.log.anr;

import android.os.Handler;
import android.os.Looper;

/**
 * ANR 监控线程: posts a tick to the main looper, waits the timeout, and when the tick has still not
 * run reports an ANRError (with the main thread's stack) to the listener, on this thread. A stall
 * is reported once; the next tick is posted only after the main thread has run the previous one.
 * Stop it with interrupt().
 */
public class ANRWatchDog extends Thread {

    public interface ANRListener {
        void onAppNotResponding(ANRError error);
    }

    private final int timeoutMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ANRListener listener;
    private volatile boolean reportMainThreadOnly = false;
    private volatile boolean tickProcessed = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tickProcessed = true;
        }
    };

    public ANRWatchDog(int timeoutMillis) {
        super("ANR-WatchDog");
        this.timeoutMillis = timeoutMillis;
        // must not keep the process alive by itself
        setDaemon(true);
    }

    public ANRWatchDog setANRListener(ANRListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports only the main thread's stack instead of every thread's.
     */
    public ANRWatchDog setReportMainThreadOnly() {
        reportMainThreadOnly = true;
        return this;
    }

    @Override
    public void run() {
        boolean reported = false;
        while (!isInterrupted()) {
            if (tickProcessed) {
                tickProcessed = false;
                reported = false;
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                return;
            }
            if (!tickProcessed && !reported) {
                reported = true;
                ANRListener current = listener;
                if (current != null) {
                    current.onAppNotResponding(ANRError.create(timeoutMillis, reportMainThreadOnly));
                }
            }
        }
    }
}

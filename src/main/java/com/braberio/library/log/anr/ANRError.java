package com.braberio.library.log.anr;

import android.os.Looper;

import java.util.Map;

/**
 * Report of a main thread that stopped answering: its stack trace is the main thread's stack at
 * the moment the stall was seen. Unless only the main thread is reported, the stacks of the other
 * live threads are attached as suppressed throwables (printStackTrace shows them too).
 */
public class ANRError extends Error {

    private ANRError(String message) {
        super(message);
    }

    /**
     * Keeps the stack trace set from the main thread instead of the watchdog's own.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    static ANRError create(long timeoutMillis, boolean mainThreadOnly) {
        Thread mainThread = Looper.getMainLooper().getThread();
        ANRError error = new ANRError("main thread (" + mainThread.getState()
                + ") not responding for " + timeoutMillis + " ms");
        error.setStackTrace(mainThread.getStackTrace());
        if (!mainThreadOnly) {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                if (thread == mainThread || thread == Thread.currentThread() || entry.getValue().length == 0) {
                    continue;
                }
                Throwable threadStack = new Throwable("thread " + thread.getName() + " (" + thread.getState() + ")");
                threadStack.setStackTrace(entry.getValue());
                error.addSuppressed(threadStack);
            }
        }
        return error;
    }
}

package com.braberio.library.network.upload;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subject of the upload observers: keeps the number of records not yet sent and tells every
 * attached UploadObserver when it changes, when an upload starts or ends, and when an upload
 * reports a message. Counts may change on any thread (screens after a save, uploaders on their
 * worker); observers are always called on the main thread, because they update views.
 */
public class UploadResultSubject {

    private static volatile UploadResultSubject instance;

    private final List<UploadObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int unSendCount = 0;
    /** records sent since the unsent count was last set */
    private int sentCount = 0;
    private int failureCount = 0;

    private UploadResultSubject() {
    }

    public static UploadResultSubject getInstance() {
        if (instance == null) {
            synchronized (UploadResultSubject.class) {
                if (instance == null) {
                    instance = new UploadResultSubject();
                }
            }
        }
        return instance;
    }

    /**
     * Attaching the same observer twice keeps one registration.
     */
    public void attach(UploadObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(UploadObserver observer) {
        observers.remove(observer);
    }

    public synchronized int getUnSendCount() {
        return unSendCount;
    }

    /**
     * Sets the count read from the databases, e.g. after counting every unsent record.
     */
    public void setUnSendCount(int unSendCount, int failureCount) {
        synchronized (this) {
            this.unSendCount = Math.max(0, unSendCount);
            this.failureCount = Math.max(0, failureCount);
            this.sentCount = 0;
        }
        notifySendCountChanged();
    }

    /**
     * A record was saved and waits for upload.
     */
    public void addUnSendCount(int count) {
        synchronized (this) {
            unSendCount += count;
        }
        notifySendCountChanged();
    }

    /**
     * Records were sent (or deleted before sending). The count never goes below 0.
     */
    public void removeUnSendCount(int count) {
        synchronized (this) {
            int removed = Math.min(count, unSendCount);
            unSendCount -= removed;
            sentCount += removed;
        }
        notifySendCountChanged();
    }

    public void changeIntoUploadingStatus() {
        changeStatus(true);
    }

    public void changeIntoUnUploadStatus() {
        changeStatus(false);
    }

    /**
     * @param flag    the business the message is about ("" when it covers all)
     * @param message text for the user
     */
    public void notifyMessageChanged(final String flag, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (UploadObserver observer : observers) {
                    observer.onMessage(flag, message);
                }
            }
        });
    }

    private void changeStatus(final boolean isUploading) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (UploadObserver observer : observers) {
                    observer.onUploadStatusChanged(isUploading);
                }
            }
        });
    }

    /**
     * Observers get (unsent, sent, failed). Each notice reads the counts when it runs, so a late
     * notice never shows an older count than the subject holds.
     */
    private void notifySendCountChanged() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                int unSend;
                int sent;
                int failure;
                synchronized (UploadResultSubject.this) {
                    unSend = unSendCount;
                    sent = sentCount;
                    failure = failureCount;
                }
                for (UploadObserver observer : observers) {
                    observer.onSendCountChanged(unSend, sent, failure);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}

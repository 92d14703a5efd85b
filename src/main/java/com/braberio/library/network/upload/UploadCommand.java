/*
 * Base for a cancellable upload job that CommandQueue runs, with an optional callback that
 * AbstractUploader notifies.
 */
package com.braberio.library.network.upload;

import com.braberio.library.error.NetworkException;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UploadCommand implements Comparable<UploadCommand> {

    /**
     * Atomic, so a cancel made on one thread is seen by the loop and worker threads.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private Callback callback;

    public UploadCommand() {

    }

    public UploadCommand(Callback callback) {
        this.callback = callback;
    }

    public void cancel() {
        mCancelled.set(true);
    }

    public boolean isCancelled() {
        return mCancelled.get();
    }

    public abstract void execute();

    public synchronized Callback getCallback() {
        return callback;
    }

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int compareTo(UploadCommand another) {
        // Every command compares equal, so the priority queue ranks none ahead of another.
        return 0;
    }

    public interface Callback {
        void onSuccess();

        void onError(NetworkException exception);
    }

    public abstract Type getType();
}

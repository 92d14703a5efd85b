/*
 * Base uploader that drains pending data in batches: while the subclass reports data left, it
 * loads a batch and sends it, then notifies the command's callback. Subclasses supply the three
 * batch hooks, and cancellation or a send error ends the loop early.
 */
package com.braberio.library.network.upload;

import com.braberio.library.error.NetworkException;
import com.braberio.library.error.NoUploadDataError;

import java.util.List;

public abstract class AbstractUploader<T> implements Uploader {

    protected final UploadCommand command;

    public AbstractUploader(UploadCommand command) {
        this.command = command;
    }

    @Override
    public void upload() {
        // The callback is read once, so calling setCallback during an upload does not change who
        // is notified.
        final UploadCommand.Callback callback = command.getCallback();

        while (hasNeedUploadData()) {
            if (command.isCancelled()) {
                // Cancelling exits without calling either callback method.
                return;
            }

            List<T> data = loadNeedUploadData();
            try {
                if (data == null || data.isEmpty()) {
                    throw new NoUploadDataError("data is empty");
                }

                sendRequest(data);
            } catch (NetworkException e) {
                e.printStackTrace();

                if (callback != null) {
                    callback.onError(e);
                }

                return;
            }
        }

        // upload finished
        if (callback != null) {
            // Reached when pending data runs out.
            callback.onSuccess();
        }
    }

    protected abstract boolean hasNeedUploadData();

    protected abstract List<T> loadNeedUploadData();

    protected abstract void sendRequest(List<T> data) throws NetworkException;
}

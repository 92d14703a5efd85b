/*
 * Contract for one business type's uploader: send pending records and report count and error.
 */
package com.braberio.mosebutler.network.newupload;

public interface NewUploader {
    UploadResult upload();
}

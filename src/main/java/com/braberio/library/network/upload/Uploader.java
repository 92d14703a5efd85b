/*
 * Single-method contract for running one upload, implemented by AbstractUploader.
 */
package com.braberio.library.network.upload;

public interface Uploader {
    void upload();
}

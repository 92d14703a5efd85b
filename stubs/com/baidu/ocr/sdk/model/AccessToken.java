/*
 * Stand-in for the Baidu OCR SDK's AccessToken, written for this project (not Baidu's code). No
 * cloud service issues it: the local OCR stand-in makes one when it is initialised with a key pair.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

/*
 * Pairs an mxcode with an expcom string. Unlike most responses here, it does not extend
 * BaseResponse and carries only these two values.
 */
package com.braberio.mosebutler.network.response;

public class QueryExpcomResponse {

    private String mxcode;
    private String expcom;

    public String getMxcode() {
        return mxcode;
    }

    public void setMxcode(String mxcode) {
        this.mxcode = mxcode;
    }

    public String getExpcom() {
        return expcom;
    }

    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    /**
     * Quotes both values, so a null field appears as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "QueryExpcomResponse{" +
                "mxcode='" + mxcode + '\'' +
                ", expcom='" + expcom + '\'' +
                '}';
    }
}

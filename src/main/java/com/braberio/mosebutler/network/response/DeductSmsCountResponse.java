/*
 * Response reporting an SMS count after a deduction.
 */
package com.braberio.mosebutler.network.response;

public class DeductSmsCountResponse extends BaseResponse {

    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int smscount;

    public int getSmscount() {
        return smscount;
    }

    public void setSmscount(int smscount) {
        this.smscount = smscount;
    }
}

/*
 * Carries two payment outcome flags, cancelled and succeeded, as a Parcelable so it can travel in
 * an Intent or Bundle. Nothing in the class ties the flags together, so both may be false or both
 * true.
 */
package com.braberio.mosebutler.pickup.todaydispatch.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResult implements Parcelable {

    private boolean isPayCancel;
    private boolean isPaySuccess;

    public OrderResult() {

    }


    /**
     * Reads the flags in the same order writeToParcel writes them, one byte each, with any
     * non-zero byte meaning true. Reordering either side would swap the two flags.
     */
    protected OrderResult(Parcel in) {
        isPayCancel = in.readByte() != 0;
        isPaySuccess = in.readByte() != 0;
    }


    public static final Creator<OrderResult> CREATOR = new Creator<OrderResult>() {
        @Override
        public OrderResult createFromParcel(Parcel in) {
            return new OrderResult(in);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    };

    public boolean isPayCancel() {
        return isPayCancel;
    }

    public void setPayCancel(boolean payCancel) {
        isPayCancel = payCancel;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPayCancel ? 1 : 0));
        dest.writeByte((byte) (isPaySuccess ? 1 : 0));
    }
}

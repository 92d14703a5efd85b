/*
 * Holds the six dispatch counts a dispatch screen shows for one date: total, signed, go-back,
 * unsigned, not-yet-uploaded and branch. BaseDispatchFragment fills one from TodayDispatchDao
 * queries and the upload queue, then passes it to refreshViewValue, where a null in place of a
 * bean means every count is shown as zero.
 */
package com.braberio.mosebutler.pickup.todaydispatch.bean;

public class CountBean {

    private long total=0;
    private long signCount=0;
    private long gobackCount=0;
    private long unSignCount=0;
    private long unUploadSign=0;
    private long branchCount=0;

    /**
     * Argument order is total, sign, go-back, unsign, unupload, branch. Every argument is a plain
     * long, so swapping two would still compile and show those counts under the wrong labels.
     */
    public CountBean(long total, long signCount, long gobackCount, long unSignCount, long unUploadSign, long branchCount) {
        this.total = total;
        this.signCount = signCount;
        this.gobackCount = gobackCount;
        this.unSignCount = unSignCount;
        this.unUploadSign = unUploadSign;
        this.branchCount = branchCount;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getSignCount() {
        return signCount;
    }

    public void setSignCount(long signCount) {
        this.signCount = signCount;
    }

    public long getUnSignCount() {
        return unSignCount;
    }

    public void setUnSignCount(long unSignCount) {
        this.unSignCount = unSignCount;
    }

    public long getUnUploadSign() {
        return unUploadSign;
    }

    public void setUnUploadSign(long unUploadSign) {
        this.unUploadSign = unUploadSign;
    }

    public long getGobackCount() {
        return gobackCount;
    }

    public void setGobackCount(long gobackCount) {
        this.gobackCount = gobackCount;
    }

    public long getBranchCount() {
        return branchCount;
    }

    public void setBranchCount(long branchCount) {
        this.branchCount = branchCount;
    }
}

/*
 * Holds one row of SMS counters for a user and branch as a DBFlow BaseModel, which
 * SmsCountBean_Table reads and writes with keyId as its autoincrement key.
 */
package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SmsCountBean extends BaseModel {

    /**
     * Stays 0 until an insert assigns a key, and SmsCountBean_Table.exists treats 0 as not saved.
     */
    private long keyId;

    private String userCode;

    private String branchCode;

    private int smsCount;

    private int deductCount;

    private String saveDate;

    private String uploadStatus;

    /**
     * Strings start empty rather than null, so a fresh bean binds empty text instead of NULL for
     * those columns.
     */
    public SmsCountBean()
    {
        keyId = 0;
        userCode = "";
        branchCode = "";
        smsCount = 0;
        deductCount = 0;
        saveDate = "";
        uploadStatus = "";
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public int getDeductCount() {
        return deductCount;
    }

    public void setDeductCount(int deductCount) {
        this.deductCount = deductCount;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}

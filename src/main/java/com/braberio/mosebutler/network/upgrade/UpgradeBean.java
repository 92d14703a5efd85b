/*
 * Plain holder describing an available app upgrade: whether one exists, a message, a task id, the
 * download address, version id and name, a force flag and the version notes with their title. It
 * has no logic beyond accessors and toString. All fields except isForceUpgrade start as the Java
 * defaults (false or null).
 */
package com.braberio.mosebutler.network.upgrade;

public class UpgradeBean {

    /**
     * Starts false with the no-arg constructor, so a bean reports no upgrade until
     * setUpgrade(true) or the two-argument constructor sets it.
     */
    private boolean isUpgrade;//是否有新版本
    private String msg;//提示信息
    private String taskId;
    private String apkUrl;//下载地址

    private String verId;
    private String verName;
    /**
     * Explicitly false, so an upgrade is optional unless setForceUpgrade(true) is called.
     */
    private boolean isForceUpgrade = false;//是否强制更新
    private String verInfo;
    private String verInfoTitle;

    public UpgradeBean() {
    }

    /**
     * Sets only the flag and message. Every other field, including apkUrl, stays null, which suits
     * a result that only reports whether an upgrade exists.
     */
    public UpgradeBean(boolean isUpgrade, String msg) {
        this.isUpgrade = isUpgrade;
        this.msg = msg;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getVerId() {
        return verId;
    }

    public void setVerId(String verId) {
        this.verId = verId;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    public String getVerInfo() {
        return verInfo;
    }

    public void setVerInfo(String verInfo) {
        this.verInfo = verInfo;
    }

    public String getVerInfoTitle() {
        return verInfoTitle;
    }

    public void setVerInfoTitle(String verInfoTitle) {
        this.verInfoTitle = verInfoTitle;
    }

    /**
     * Includes every field, so any null field prints as the text null.
     */
    @Override
    public String toString() {
        return "UpgradeBean{" +
                "isUpgrade=" + isUpgrade +
                ", msg='" + msg + '\'' +
                ", taskId='" + taskId + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", verId='" + verId + '\'' +
                ", verName='" + verName + '\'' +
                ", isForceUpgrade=" + isForceUpgrade +
                ", verInfo='" + verInfo + '\'' +
                ", verInfoTitle='" + verInfoTitle + '\'' +
                '}';
    }
}

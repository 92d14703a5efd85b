/*
 * Event reporting one upload outcome as two strings: the business enum name and a result message.
 */
package com.braberio.mosebutler.common.event;

/**
 *
 * 上传结果事件
 */

public class UploadResultEvent {

    private String uploadBizName = "";//业务枚举名称
    private String uploadResultMsg = "";//上传结果说明

    /**
     * Both fields start as empty strings, but this constructor overwrites them with whatever it
     * receives, so a null argument leaves that field null.
     */
    public UploadResultEvent(String bizEnumName, String resultMsg){
        this.uploadBizName = bizEnumName;
        this.uploadResultMsg = resultMsg;
    }

    public String getUploadBizName() {
        return uploadBizName;
    }

    public void setUploadBizName(String uploadBizName) {
        this.uploadBizName = uploadBizName;
    }

    public String getUploadResultMsg() {
        return uploadResultMsg;
    }

    public void setUploadResultMsg(String uploadResultMsg) {
        this.uploadResultMsg = uploadResultMsg;
    }
}

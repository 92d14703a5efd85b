/*
 * Serializable event listing the BizEnum business types to upload; the varargs array is stored and
 * returned as the same reference.
 */
package com.braberio.mosebutler.common.event;

import com.braberio.mosebutler.enums.BizEnum;

import java.io.Serializable;

/**
 *
 * 上传事件
 */

public class UploadEvent implements Serializable{

    BizEnum[] bizEnum;

    public UploadEvent(BizEnum... bizTypes){
        this.bizEnum = bizTypes;
    }

    public BizEnum[] getBizEnum(){
        return this.bizEnum;
    }
}

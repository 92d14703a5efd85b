package com.braberio.mosebutler.network.response;

/**
 * 批量单号识别返回实体类
 */

public class UploadResponseEntity {
}

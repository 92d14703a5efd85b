package com.braberio.mosebutler.network.response;

/***
 * 查快件(mail.query) 返回, only the common fields are read.
 */
public class MailQueryResponse extends BaseResponse {
}

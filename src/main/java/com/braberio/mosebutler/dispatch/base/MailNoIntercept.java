package com.braberio.mosebutler.dispatch.base;

/**
 * 拦截件信息: 单号、快递公司、拦截类型(status)和提示内容(msg)
 */
public class MailNoIntercept {

    private String mailno;
    private String expcom;
    /**
     * Kind of piece, e.g. 拦截件, 到付件, 代收货款件; the screen picks its sound by it.
     */
    private String status;
    /**
     * Text for the dialog; may be blank, then the screen builds one from status.
     */
    private String msg;

    public MailNoIntercept(String mailno, String expcom, String status, String msg) {
        this.mailno = mailno;
        this.expcom = expcom;
        this.status = status;
        this.msg = msg;
    }

    public String getMailno() {
        return mailno;
    }

    public String getExpcom() {
        return expcom;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

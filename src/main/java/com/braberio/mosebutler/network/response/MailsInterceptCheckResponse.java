package com.braberio.mosebutler.network.response;

/***
 * 拦截件检查(mail.in_Interceptor) 返回
 * <p>
 * A blank status means the piece is not intercepted; otherwise status is the kind of piece
 * (拦截件、到付件、代收货款件、精准派件 ...) and msg the text to show.
 */
public class MailsInterceptCheckResponse extends BaseResponse {

    private String mailno;
    private String status;
    private String msg;

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

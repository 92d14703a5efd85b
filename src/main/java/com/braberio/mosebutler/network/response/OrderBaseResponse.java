package com.braberio.mosebutler.network.response;

/***
 * 订单接口(tmi-gpweixin/api/order/...)返回的公共字段
 * <p>
 * Not a BaseResponse: the order API has no result flag. code "1000" means success, and the
 * error text is in message (or msg).
 */
public class OrderBaseResponse {

    private String code;
    private String message;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "OrderBaseResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

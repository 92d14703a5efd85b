package com.braberio.mosebutler.network.response;

/***
 * 服务器(pda/interface.php)返回的公共字段
 * <p>
 * result 为 "true" 表示成功; 失败时 remark 为服务器给出的原因, code 为错误码(s01、u03 ...),
 * 由 ErrorCodeTools.parseErrorCode 翻译成文字。
 */
public class BaseResponse {

    /**
     * Kept as the raw string: callers compare it with "true", so a missing key reads as null
     * and counts as failure.
     */
    private String result;
    private String code;
    private String remark;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "result='" + result + '\'' +
                ", code='" + code + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}

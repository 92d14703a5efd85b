package com.braberio.mosebutler.network.response;

/***
 * 实名二维码核验(realname.qrcode_check) / 身份证查询(realname.query) 返回
 */
public class CheckQrCodeResponse extends BaseResponse {

    private String mobile;
    /**
     * 身份证号, as the server sends it (encrypted).
     */
    private String identity_card;
    /**
     * 姓名, encrypted: callers decrypt it with SecurityUtils.decryptSfz.
     */
    private String name;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

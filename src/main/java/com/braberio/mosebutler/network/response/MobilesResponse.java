package com.braberio.mosebutler.network.response;

import java.util.List;

/***
 * 实名手机号匹配(realname.mobiles) 返回
 */
public class MobilesResponse extends BaseResponse {

    /**
     * Full mobile numbers matching the digits sent. Null when the reply has no list.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}

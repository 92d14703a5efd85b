package com.braberio.mosebutler.pickup.signsales.bean;

/**
 * 充值选项: 条数(或金额)和是否选中
 * <p>
 * A number of 0 marks the custom-input item; the text typed into it is kept in coutString.
 */
public class MsgNumberBean {

    private int number;
    private boolean check;
    private String coutString = "";

    public MsgNumberBean(int number, boolean check) {
        this.number = number;
        this.check = check;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCoutString() {
        return coutString;
    }

    public void setCoutString(String coutString) {
        this.coutString = coutString;
    }
}

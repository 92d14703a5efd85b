package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user who logged in on this device, kept in login_table so the login screen can offer
 * the account and its password again.
 */
public class LoginBean extends BaseModel {

    private long id;

    private String code = "";

    private String name = "";

    private String password = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

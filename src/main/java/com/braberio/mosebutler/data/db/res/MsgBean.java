package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A message received from the server (message_table). keyId is the local key; id is the server's.
 */
public class MsgBean extends BaseModel {

    long keyId;

    private String id = "";

    private String type = "";

    private String content = "";

    private String save_date = "";

    private String save_time = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSave_date() {
        return save_date;
    }

    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    public String getSave_time() {
        return save_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }
}

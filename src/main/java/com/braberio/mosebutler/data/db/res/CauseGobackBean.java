package com.braberio.mosebutler.data.db.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A go-back (return) reason from global.sync (cause_goback_table).
 */
public class CauseGobackBean extends BaseModel implements Parcelable {

    private long id;

    private String code = "";

    private String name = "";

    public CauseGobackBean() {
    }

    protected CauseGobackBean(Parcel in) {
        id = in.readLong();
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<CauseGobackBean> CREATOR = new Creator<CauseGobackBean>() {
        @Override
        public CauseGobackBean createFromParcel(Parcel in) {
            return new CauseGobackBean(in);
        }

        @Override
        public CauseGobackBean[] newArray(int size) {
            return new CauseGobackBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(name);
    }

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
}

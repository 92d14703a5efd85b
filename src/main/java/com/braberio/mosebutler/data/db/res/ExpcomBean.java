/*
 * Holds one record of a long id and six strings, among them a code, a name, two pattern fields and
 * a status, and can travel between Android components as a Parcelable. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Extending BaseModel gives the bean DBFlow's save, update and delete
 * methods.
 */
package com.braberio.mosebutler.data.db.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 快递公司编码
 */
public class ExpcomBean extends BaseModel implements Parcelable {

    private long id;

    /**
     * The string fields start empty rather than null, so a bean built with the no-argument
     * constructor has non-null getters until a setter or the other constructors store null.
     */
    private String code = "";

    private String name = "";

    private String mailno_regx = "";

    private String mailno_arrpay_regx = "";

    private String mixed_in = "";

    private String status = "";

    public ExpcomBean() {
    }

    public ExpcomBean(long id, String code, String name, String mailno_regx, String mailno_arrpay_regx, String mixed_in, String status) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.mailno_regx = mailno_regx;
        this.mailno_arrpay_regx = mailno_arrpay_regx;
        this.mixed_in = mixed_in;
        this.status = status;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field. A string written as null comes back as null, not as the empty default.
     */
    protected ExpcomBean(Parcel in) {
        id = in.readLong();
        code = in.readString();
        name = in.readString();
        mailno_regx = in.readString();
        mailno_arrpay_regx = in.readString();
        mixed_in = in.readString();
        status = in.readString();
    }

    public static final Creator<ExpcomBean> CREATOR = new Creator<ExpcomBean>() {
        @Override
        public ExpcomBean createFromParcel(Parcel in) {
            return new ExpcomBean(in);
        }

        @Override
        public ExpcomBean[] newArray(int size) {
            return new ExpcomBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(mailno_regx);
        dest.writeString(mailno_arrpay_regx);
        dest.writeString(mixed_in);
        dest.writeString(status);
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

    public String getMailno_regx() {
        return mailno_regx;
    }

    public void setMailno_regx(String mailno_regx) {
        this.mailno_regx = mailno_regx;
    }

    public String getMailno_arrpay_regx() {
        return mailno_arrpay_regx;
    }

    public void setMailno_arrpay_regx(String mailno_arrpay_regx) {
        this.mailno_arrpay_regx = mailno_arrpay_regx;
    }

    public String getMixed_in() {
        return mixed_in;
    }

    public void setMixed_in(String mixed_in) {
        this.mixed_in = mixed_in;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

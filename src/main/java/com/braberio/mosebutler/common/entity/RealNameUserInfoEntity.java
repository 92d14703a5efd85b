package com.braberio.mosebutler.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实名用户信息, handed from the ID-card / QR-code check to the real-name sign and send screens
 * (Intent extra "intent_real_name_user_info").
 */
public class RealNameUserInfoEntity implements Parcelable {

    private String name;
    private String mobile;
    /**
     * 身份证号, as the screen that built the entity set it (encrypted or plain).
     */
    private String identity_card;

    public RealNameUserInfoEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: name, mobile, identity_card.
     */
    protected RealNameUserInfoEntity(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        identity_card = in.readString();
    }

    public static final Creator<RealNameUserInfoEntity> CREATOR = new Creator<RealNameUserInfoEntity>() {
        @Override
        public RealNameUserInfoEntity createFromParcel(Parcel in) {
            return new RealNameUserInfoEntity(in);
        }

        @Override
        public RealNameUserInfoEntity[] newArray(int size) {
            return new RealNameUserInfoEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(identity_card);
    }

    @Override
    public String toString() {
        return "RealNameUserInfoEntity{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identity_card='" + identity_card + '\'' +
                '}';
    }
}

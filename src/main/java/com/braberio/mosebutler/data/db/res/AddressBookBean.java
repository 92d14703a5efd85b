package com.braberio.mosebutler.data.db.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A station address-book entry (address_book_table). keyId is the local key; id is the server's.
 * The server names the default flag "default", a Java keyword, so the field is defaultX.
 */
public class AddressBookBean extends BaseModel implements Parcelable {

    private long keyId;

    private String id = "";

    private String name = "";

    private String mobile = "";

    private String province_id = "";

    private String city_id = "";

    private String area_id = "";

    private String address = "";

    private String typeid = "";

    @SerializedName("default")
    private String defaultX = "";

    public AddressBookBean() {
    }

    protected AddressBookBean(Parcel in) {
        keyId = in.readLong();
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        area_id = in.readString();
        address = in.readString();
        typeid = in.readString();
        defaultX = in.readString();
    }

    public static final Creator<AddressBookBean> CREATOR = new Creator<AddressBookBean>() {
        @Override
        public AddressBookBean createFromParcel(Parcel in) {
            return new AddressBookBean(in);
        }

        @Override
        public AddressBookBean[] newArray(int size) {
            return new AddressBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeLong(keyId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(province_id);
        dest.writeString(city_id);
        dest.writeString(area_id);
        dest.writeString(address);
        dest.writeString(typeid);
        dest.writeString(defaultX);
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    /**
     * The entry as request.address parameters: id (only once the server has given one, so an
     * entry without it is added and one with it is changed), then every other field that is not
     * null.
     */
    public Map<String, String> getKeyValue() {
        Map<String, String> keyValue = new HashMap<>();
        if (id != null && id.length() > 0) {
            keyValue.put("id", id);
        }
        putIfNotNull(keyValue, "name", name);
        putIfNotNull(keyValue, "mobile", mobile);
        putIfNotNull(keyValue, "province_id", province_id);
        putIfNotNull(keyValue, "city_id", city_id);
        putIfNotNull(keyValue, "area_id", area_id);
        putIfNotNull(keyValue, "address", address);
        putIfNotNull(keyValue, "typeid", typeid);
        putIfNotNull(keyValue, "default", defaultX);
        return keyValue;
    }

    private static void putIfNotNull(Map<String, String> keyValue, String key, String value) {
        if (value != null) {
            keyValue.put(key, value);
        }
    }
}

/*
 * Holds one send-order record as plain mutable fields, each reached through a getter and setter
 * pair that stores or returns the value unchanged. The class extends DBFlow's BaseModel and
 * implements Android's Parcelable, so an instance can be carried in a Parcel between components.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads them back in that same sequence. toString renders
 * every field as one string.
 */
package com.braberio.mosebutler.data.db.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OrderSendBean extends BaseModel implements Parcelable
{
    /**
     * Primitive fields start at 0 on a new instance; the String fields below start as "" instead
     * of null, except info.
     */
    private long id;
    private String order_id="";
    private String branch_id="";
    private String mailno="";
    private String expcom="";
    private String status="";
    private String sender_name="";
    private String sender_mobile="";
    private int sender_area_id;
    private String sender_area_names="";
    private String sender_address="";
    private String receiver_name="";
    private String receiver_mobile="";
    private int receiver_area_id;
    private String receiver_area_names="";
    private String receiver_address="";
    private double freight;
    private double express_freight;
    private String paymode="";
    private String payer="";
    private long time_insert;
    private int print;
    private int got_employeeid;
    /**
     * Unlike the other String fields, info has no initializer, so a bean built with the
     * no-argument constructor returns null here until setInfo is called.
     */
    private String info;
    private int send_id;

    /**
     * Leaves every field at its declared default: "" for most Strings, null for info, and 0 for
     * the numbers.
     */
    public OrderSendBean()
    {

    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    /**
     * No null or format check is made here or in any other setter, so a null passed in is stored
     * and later written to the Parcel as null.
     */
    public void setOrder_id(String order_id)
    {
        this.order_id = order_id;
    }

    public String getBranch_id()
    {
        return branch_id;
    }

    public void setBranch_id(String branch_id)
    {
        this.branch_id = branch_id;
    }

    public String getMailno()
    {
        return mailno;
    }

    public void setMailno(String mailno)
    {
        this.mailno = mailno;
    }

    public String getExpcom()
    {
        return expcom;
    }

    public void setExpcom(String expcom)
    {
        this.expcom = expcom;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getSender_name()
    {
        return sender_name;
    }

    public void setSender_name(String sender_name)
    {
        this.sender_name = sender_name;
    }

    public String getSender_mobile()
    {
        return sender_mobile;
    }

    public void setSender_mobile(String sender_mobile)
    {
        this.sender_mobile = sender_mobile;
    }

    public int getSender_area_id()
    {
        return sender_area_id;
    }

    public void setSender_area_id(int sender_area_id)
    {
        this.sender_area_id = sender_area_id;
    }

    public String getSender_area_names()
    {
        return sender_area_names;
    }

    public void setSender_area_names(String sender_area_names)
    {
        this.sender_area_names = sender_area_names;
    }

    public String getSender_address()
    {
        return sender_address;
    }

    public void setSender_address(String sender_address)
    {
        this.sender_address = sender_address;
    }

    public String getReceiver_name()
    {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name)
    {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile()
    {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile)
    {
        this.receiver_mobile = receiver_mobile;
    }

    public int getReceiver_area_id()
    {
        return receiver_area_id;
    }

    public void setReceiver_area_id(int receiver_area_id)
    {
        this.receiver_area_id = receiver_area_id;
    }

    public String getReceiver_area_names()
    {
        return receiver_area_names;
    }

    public void setReceiver_area_names(String receiver_area_names)
    {
        this.receiver_area_names = receiver_area_names;
    }

    public String getReceiver_address()
    {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address)
    {
        this.receiver_address = receiver_address;
    }

    public double getFreight()
    {
        return freight;
    }

    public void setFreight(double freight)
    {
        this.freight = freight;
    }

    public double getExpress_freight()
    {
        return express_freight;
    }

    public void setExpress_freight(double express_freight)
    {
        this.express_freight = express_freight;
    }

    public String getPaymode()
    {
        return paymode;
    }

    public void setPaymode(String paymode)
    {
        this.paymode = paymode;
    }

    public String getPayer()
    {
        return payer;
    }

    public void setPayer(String payer)
    {
        this.payer = payer;
    }

    public long getTime_insert()
    {
        return time_insert;
    }

    public void setTime_insert(long time_insert)
    {
        this.time_insert = time_insert;
    }

    public int getPrint()
    {
        return print;
    }

    public void setPrint(int print)
    {
        this.print = print;
    }

    public int getGot_employeeid()
    {
        return got_employeeid;
    }

    public void setGot_employeeid(int got_employeeid)
    {
        this.got_employeeid = got_employeeid;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public int getSend_id()
    {
        return send_id;
    }

    public void setSend_id(int send_id)
    {
        this.send_id = send_id;
    }

    /**
     * Used only by CREATOR. Reads must follow the exact type and order used in writeToParcel,
     * because a Parcel carries no field names; reading one value out of place shifts every later
     * read. For example, if an extra int were written before freight, this constructor would read
     * that int's bytes as part of freight.
     */
    protected OrderSendBean(Parcel in)
    {
        // Each assignment here replaces the field's declared default, so a String written as null
        // comes back as null rather than "".
        id = in.readLong();
        order_id = in.readString();
        branch_id = in.readString();
        mailno = in.readString();
        expcom = in.readString();
        status = in.readString();
        sender_name = in.readString();
        sender_mobile = in.readString();
        sender_area_id = in.readInt();
        sender_area_names = in.readString();
        sender_address = in.readString();
        receiver_name = in.readString();
        receiver_mobile = in.readString();
        receiver_area_id = in.readInt();
        receiver_area_names = in.readString();
        receiver_address = in.readString();
        // The two doubles sit between receiver_address and paymode in both sequences; moving one
        // side alone would corrupt paymode, payer and everything after them.
        freight = in.readDouble();
        express_freight = in.readDouble();
        paymode = in.readString();
        payer = in.readString();
        time_insert = in.readLong();
        print = in.readInt();
        got_employeeid = in.readInt();
        info = in.readString();
        // send_id is the last value written, so it must also be the last value read.
        send_id = in.readInt();
    }

    /**
     * Writes all 25 fields and ignores flags. Any field added to the class must be written here
     * and read in the Parcel constructor at the same position, or it is lost when the bean crosses
     * a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // id is written as a long first, matching the constructor's first readLong.
        dest.writeLong(id);
        dest.writeString(order_id);
        dest.writeString(branch_id);
        dest.writeString(mailno);
        dest.writeString(expcom);
        dest.writeString(status);
        dest.writeString(sender_name);
        dest.writeString(sender_mobile);
        dest.writeInt(sender_area_id);
        dest.writeString(sender_area_names);
        dest.writeString(sender_address);
        dest.writeString(receiver_name);
        dest.writeString(receiver_mobile);
        dest.writeInt(receiver_area_id);
        dest.writeString(receiver_area_names);
        dest.writeString(receiver_address);
        dest.writeDouble(freight);
        dest.writeDouble(express_freight);
        dest.writeString(paymode);
        dest.writeString(payer);
        dest.writeLong(time_insert);
        dest.writeInt(print);
        dest.writeInt(got_employeeid);
        // info may be null; writeString accepts null and readString returns it as null on the
        // other side.
        dest.writeString(info);
        dest.writeInt(send_id);
    }

    /**
     * Returning 0 declares that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild beans from a Parcel, so
     * it must keep this name and modifiers.
     */
    public static final Creator<OrderSendBean> CREATOR = new Creator<OrderSendBean>()
    {
        @Override
        public OrderSendBean createFromParcel(Parcel in)
        {
            // Delegates to the protected constructor, which consumes the values in write order.
            return new OrderSendBean(in);
        }

        @Override
        public OrderSendBean[] newArray(int size)
        {
            // Returns an array of the requested size with every slot null; the platform fills the
            // slots itself.
            return new OrderSendBean[size];
        }
    };

    /**
     * Builds the text by plain concatenation, so a null info prints as info='null' and an empty
     * String prints as ''.
     */
    @Override
    public String toString()
    {
        // Numeric fields are printed without quotes and String fields inside single quotes, in the
        // same order as the Parcel sequence.
        return "OrderSendBean{" +
                "id=" + id +
                ", order_id='" + order_id + '\'' +
                ", branch_id='" + branch_id + '\'' +
                ", mailno='" + mailno + '\'' +
                ", expcom='" + expcom + '\'' +
                ", status='" + status + '\'' +
                ", sender_name='" + sender_name + '\'' +
                ", sender_mobile='" + sender_mobile + '\'' +
                ", sender_area_id=" + sender_area_id +
                ", sender_area_names='" + sender_area_names + '\'' +
                ", sender_address='" + sender_address + '\'' +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_mobile='" + receiver_mobile + '\'' +
                ", receiver_area_id=" + receiver_area_id +
                ", receiver_area_names='" + receiver_area_names + '\'' +
                ", receiver_address='" + receiver_address + '\'' +
                ", freight=" + freight +
                ", express_freight=" + express_freight +
                ", paymode='" + paymode + '\'' +
                ", payer='" + payer + '\'' +
                ", time_insert=" + time_insert +
                ", print=" + print +
                ", got_employeeid=" + got_employeeid +
                ", info='" + info + '\'' +
                ", send_id=" + send_id +
                '}';
    }
}

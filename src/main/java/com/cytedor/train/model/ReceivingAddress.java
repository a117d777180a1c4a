/*
 * Holds one address as plain mutable fields. It writes and reads them through Android's Parcel so
 * the object can travel inside a Bundle. writeToParcel and the Parcel constructor must keep the
 * same field order and types. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiving (shipping) address of the user, as getAddressList gives it. Parcelable, so the list
 * can hand it to the edit form in the fragment arguments. Text fields stay null until set.
 */
public class ReceivingAddress implements Parcelable {

    private int id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;

    public ReceivingAddress() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ReceivingAddress(Parcel in) {
        // Parcel stores no field names, only a sequence of values. Swapping two reads would
        // silently put, say, the mobile number into name.
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null and readString gives it back, so unset fields survive the round
        // trip as null.
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by its name when unparceling. newArray supplies typed arrays
     * of this class.
     */
    public static final Creator<ReceivingAddress> CREATOR = new Creator<ReceivingAddress>() {
        @Override
        public ReceivingAddress createFromParcel(Parcel in) {
            return new ReceivingAddress(in);
        }

        @Override
        public ReceivingAddress[] newArray(int size) {
            return new ReceivingAddress[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

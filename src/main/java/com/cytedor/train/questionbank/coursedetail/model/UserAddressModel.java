/*
 * Holds one of the user's delivery addresses, filled from a server JSON object or restored from a
 * Parcel so it can travel between Android components and on to the pay presenters. The JSON
 * constructor reads each key into a local with an opt lookup and then stores it through the
 * setters, so a missing key gives an empty string or 0. writeToParcel and the Parcel constructor
 * handle the nine fields in one fixed order, which both sides must keep.
 */
package com.cytedor.train.questionbank.coursedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserAddressModel implements Parcelable {
    /**
     * 地址
     */
    private String address;

    /**
     * 区域县
     */
    private String area;

    /**
     * 城市
     */
    private String city;

    /**
     * 收货地址id
     */
    private int id;
    /**
     * 收货人手机号
     */
    private String mobile;

    /**
     * Read from the JSON key "zoning_code". This field and full_address keep the underscore
     * spelling of their JSON keys, and their getters and setters follow that spelling.
     */
    private String zoning_code;
    /**
     * 收货地址
     */
    private String full_address;
    /**
     * 收货人姓名
     */
    private String name;


    /**
     * 省
     */
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZoning_code() {
        return zoning_code;
    }

    public void setZoning_code(String zoning_code) {
        this.zoning_code = zoning_code;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Leaves every string null and id at 0.
     */
    public UserAddressModel() {
    }

    /**
     * The setters only assign, so the order of the calls below has no effect. id is 0 when the
     * response has no "id" key.
     */
    public UserAddressModel(JSONObject jsonObject) {
        String address = jsonObject.optString("address");
        String area = jsonObject.optString("area");
        String city = jsonObject.optString("city");
        int id = jsonObject.optInt("id");
        String mobile = jsonObject.optString("mobile");
        String name = jsonObject.optString("name");
        String province = jsonObject.optString("province");
        String zoningCode = jsonObject.optString("zoning_code");
        String fullAddress = jsonObject.optString("full_address");
        setAddress(address);
        setArea(area);
        setCity(city);
        setMobile(mobile);
        setName(name);
        setProvince(province);
        setId(id);
        setZoning_code(zoningCode);
        setFull_address(fullAddress);
    }


    /**
     * 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is address, area, city, id, mobile, name, province, zoning_code,
        // full_address, which is not the order the fields are declared in. The Parcel constructor
        // reads in this order. A new field must be added at the same place in both methods.
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.city);
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.zoning_code);
        dest.writeString(this.full_address);
    }

    /**
     * Reads the nine values in the same order writeToParcel wrote them. If the two orders
     * differed, values would land in the wrong fields, or a string read would hit the int id.
     */
    protected UserAddressModel(Parcel in) {
        this.address = in.readString();
        this.area = in.readString();
        this.city = in.readString();
        this.id = in.readInt();
        this.mobile = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.zoning_code=in.readString();
        this.full_address=in.readString();
    }

    /**
     * Used by Android to rebuild single objects and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<UserAddressModel> CREATOR = new Parcelable.Creator<UserAddressModel>() {
        @Override
        public UserAddressModel createFromParcel(Parcel source) {
            return new UserAddressModel(source);
        }

        @Override
        public UserAddressModel[] newArray(int size) {
            return new UserAddressModel[size];
        }
    };
}

/*
 * Data holder for one country, filled by Gson from stored JSON or by its setters, and passed
 * between components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.velleno.hiai.utils.country;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the server's country list (/countries).
 */
public class CountryBean implements Parcelable {
    /**
     * With Gson's default naming these field names are the JSON keys, so renaming a field changes
     * which key is read from and written to cur_country.
     */
    private int id;
    private String countryName;
    private String countryCode;
    private String areaCode;
    /** 1 China, 2/3 Europe, 4 other. */
    private int area;
    private String phoneRegular;
    private boolean sms;

    public CountryBean() {
    }

    /**
     * The read order mirrors writeToParcel: the id int, three strings, the area int, the
     * phoneRegular string, then one byte for sms. A new field must go in the same place in both
     * methods.
     */
    protected CountryBean(Parcel in) {
        id = in.readInt();
        countryName = in.readString();
        countryCode = in.readString();
        areaCode = in.readString();
        area = in.readInt();
        phoneRegular = in.readString();
        // sms travels as one byte written as 1 or 0; any nonzero value reads back as true.
        sms = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans from a parcel; newArray
     * gives typed arrays of the requested size.
     */
    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(areaCode);
        dest.writeInt(area);
        dest.writeString(phoneRegular);
        dest.writeByte((byte) (sms ? 1 : 0));
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public int getArea() { return area; }
    public void setArea(int area) { this.area = area; }
    public String getPhoneRegular() { return phoneRegular; }
    public void setPhoneRegular(String phoneRegular) { this.phoneRegular = phoneRegular; }
    public boolean isSms() { return sms; }
    public void setSms(boolean sms) { this.sms = sms; }
}

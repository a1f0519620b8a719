/*
 * Carries one address book entry between the backend and the screens, and flattens it into a
 * Parcel so it can move between Android components. The Parcel constructor and writeToParcel must
 * read and write the twelve fields in the same order and with matching types. AddrBean reuses the
 * constructor, so its parcels share this layout.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the address book. address is the full text; defaultAddr is 1 for the default
 * address.
 */
public class AddressBean implements Parcelable {
    private long id;
    private String concatUser;
    private String concatMobile;
    private String province;
    private String city;
    private String district;
    private String village;
    private String detail;
    private String address;
    private int defaultAddr;
    private double latitude;
    private double longitude;

    public AddressBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: id, the eight strings,
     * defaultAddr, then latitude and longitude. Reordering one side only would shift every later
     * value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        id = in.readLong();
        concatUser = in.readString();
        concatMobile = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        village = in.readString();
        detail = in.readString();
        address = in.readString();
        defaultAddr = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Rebuilds an AddressBean from a Parcel. Subclasses such as AddrBean declare their own CREATOR
     * so that their own type comes back.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getConcatUser() {
        return concatUser;
    }

    public String getConcatMobile() {
        return concatMobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getVillage() {
        return village;
    }

    public String getDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public int getDefaultAddr() {
        return defaultAddr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor. A null string is written and read back as
        // null.
        dest.writeLong(id);
        dest.writeString(concatUser);
        dest.writeString(concatMobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(village);
        dest.writeString(detail);
        dest.writeString(address);
        dest.writeInt(defaultAddr);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}

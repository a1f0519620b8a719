/*
 * Carries one life service from the backend and can be passed between screens as a Parcel. Its id
 * is a string, read and written with readString and writeString. The Parcel constructor and
 * writeToParcel keep the same field order.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A life service offered on the home page; its id is sent as svTypeId.
 */
public class LifeSvsBean implements Parcelable {
    private String id;
    private String typeName;
    private String typeIcon;
    private String svrName;
    private double suggestPrice;

    public LifeSvsBean() {
    }

    /**
     * The order is id, typeName, typeIcon, svrName, then suggestPrice. It must match writeToParcel
     * exactly, or later fields are misread.
     */
    protected LifeSvsBean(Parcel in) {
        id = in.readString();
        typeName = in.readString();
        typeIcon = in.readString();
        svrName = in.readString();
        suggestPrice = in.readDouble();
    }

    /**
     * Lets Android rebuild a LifeSvsBean, or an array of them, from a Parcel.
     */
    public static final Creator<LifeSvsBean> CREATOR = new Creator<LifeSvsBean>() {
        @Override
        public LifeSvsBean createFromParcel(Parcel in) {
            return new LifeSvsBean(in);
        }

        @Override
        public LifeSvsBean[] newArray(int size) {
            return new LifeSvsBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getSvrName() {
        return svrName;
    }

    public double getSuggestPrice() {
        return suggestPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(typeName);
        dest.writeString(typeIcon);
        dest.writeString(svrName);
        dest.writeDouble(suggestPrice);
    }
}

/*
 * Wraps the user record of a station order's staff member so it can be passed through a Parcel.
 * The nested UserInfo must itself be parcelable.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The station staff member of a station order.
 */
public class StaffBean implements Parcelable {
    private UserInfo user;

    public StaffBean() {
    }

    protected StaffBean(Parcel in) {
        // Uses UserInfo's class loader to find its CREATOR. It mirrors writeParcelable, and a null
        // user reads back as null.
        user = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override
        public StaffBean createFromParcel(Parcel in) {
            return new StaffBean(in);
        }

        @Override
        public StaffBean[] newArray(int size) {
            return new StaffBean[size];
        }
    };

    public UserInfo getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }
}

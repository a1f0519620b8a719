/*
 * Carries the server-side credit figures of an account and passes them through a Parcel as two
 * doubles, credit then creditMax.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server side of an account: credit is the order credit still free, creditMax its limit.
 */
public class SvUserInfo implements Parcelable {
    /**
     * The credit still free for orders; nothing here checks it against creditMax.
     */
    private double credit;
    private double creditMax;

    public SvUserInfo() {
    }

    protected SvUserInfo(Parcel in) {
        // The read order must match writeToParcel: credit first, then creditMax. Both are doubles,
        // so swapping them would silently exchange the values rather than fail.
        credit = in.readDouble();
        creditMax = in.readDouble();
    }

    public static final Creator<SvUserInfo> CREATOR = new Creator<SvUserInfo>() {
        @Override
        public SvUserInfo createFromParcel(Parcel in) {
            return new SvUserInfo(in);
        }

        @Override
        public SvUserInfo[] newArray(int size) {
            return new SvUserInfo[size];
        }
    };

    public double getCredit() {
        return credit;
    }

    public double getCreditMax() {
        return creditMax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(credit);
        dest.writeDouble(creditMax);
    }
}

package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The detail of a credit top-up order. No screen reads its fields; it travels inside a
 * parcelled OrderBean.
 */
public class CreditOrderDetailBean implements Parcelable {
    public CreditOrderDetailBean() {
    }

    protected CreditOrderDetailBean(Parcel in) {
    }

    public static final Creator<CreditOrderDetailBean> CREATOR = new Creator<CreditOrderDetailBean>() {
        @Override
        public CreditOrderDetailBean createFromParcel(Parcel in) {
            return new CreditOrderDetailBean(in);
        }

        @Override
        public CreditOrderDetailBean[] newArray(int size) {
            return new CreditOrderDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

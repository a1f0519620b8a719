package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The detail of a membership order. No screen reads its fields; it travels inside a parcelled
 * OrderBean.
 */
public class VipOrderDetailBean implements Parcelable {
    public VipOrderDetailBean() {
    }

    protected VipOrderDetailBean(Parcel in) {
    }

    public static final Creator<VipOrderDetailBean> CREATOR = new Creator<VipOrderDetailBean>() {
        @Override
        public VipOrderDetailBean createFromParcel(Parcel in) {
            return new VipOrderDetailBean(in);
        }

        @Override
        public VipOrderDetailBean[] newArray(int size) {
            return new VipOrderDetailBean[size];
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

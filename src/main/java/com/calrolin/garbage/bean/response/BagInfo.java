/*
 * Wraps the order of a scanned recycling bag so it can be passed through a Parcel. Its only state
 * is that nested OrderBean.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned recycling bag with the order it was used for.
 */
public class BagInfo implements Parcelable {
    private OrderBean order;

    public BagInfo() {
    }

    protected BagInfo(Parcel in) {
        // Uses OrderBean's class loader so the nested parcelable can be found when it is
        // unparcelled. It pairs with writeParcelable below, and a null order stays null.
        order = in.readParcelable(OrderBean.class.getClassLoader());
    }

    public static final Creator<BagInfo> CREATOR = new Creator<BagInfo>() {
        @Override
        public BagInfo createFromParcel(Parcel in) {
            return new BagInfo(in);
        }

        @Override
        public BagInfo[] newArray(int size) {
            return new BagInfo[size];
        }
    };

    public OrderBean getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
    }
}

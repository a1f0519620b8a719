/*
 * Holds one specification option as a description and a price, parcelled as a string and then a
 * double. It compares by value, so the same option obtained from different sources matches.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SkuItem implements Parcelable{
    private String desc;//规格详情描述 1瓶
    private double price;//该规格售价 35.0

    public SkuItem() {
    }

    protected SkuItem(Parcel in) {
        desc = in.readString();
        price = in.readDouble();
    }

    public static final Creator<SkuItem> CREATOR = new Creator<SkuItem>() {
        @Override
        public SkuItem createFromParcel(Parcel in) {
            return new SkuItem(in);
        }

        @Override
        public SkuItem[] newArray(int size) {
            return new SkuItem[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeDouble(price);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkuItem skuItem = (SkuItem) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. The boxed Double
        // that Objects.hash uses computes its hash the same way, so equal items always share a
        // hash code.
        return Double.compare(skuItem.price, price) == 0 && Objects.equals(desc, skuItem.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(desc, price);
    }
}

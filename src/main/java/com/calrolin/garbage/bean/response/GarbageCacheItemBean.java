/*
 * Represents one item of a recycling cart or order and flattens it into a Parcel for passing
 * between screens. It nests a parcelable TypeBean and a typed list of SkuBean, so those types need
 * CREATORs that match what is written here. The Parcel constructor and writeToParcel share one
 * field order; changing one without the other misreads every later field.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One item of a recycling cart or order: its garbage type, the weight or the chosen sku, and
 * its estimated, settled (itemValue) and paid (truthValue) values.
 */
public class GarbageCacheItemBean implements Parcelable {
    private long id;
    private TypeBean type;
    private String sku;
    private List<SkuBean> skuList;
    private double estimateValue;
    private double totalWeight;
    private double itemValue;
    private double truthValue;

    public GarbageCacheItemBean() {
    }

    protected GarbageCacheItemBean(Parcel in) {
        id = in.readLong();
        // Reading the nested type needs TypeBean's class loader. A null type written by
        // writeParcelable reads back as null.
        type = in.readParcelable(TypeBean.class.getClassLoader());
        sku = in.readString();
        // Pairs with writeTypedList. A null list is written as a length of -1 and comes back as
        // null rather than empty.
        skuList = in.createTypedArrayList(SkuBean.CREATOR);
        estimateValue = in.readDouble();
        totalWeight = in.readDouble();
        itemValue = in.readDouble();
        truthValue = in.readDouble();
    }

    public static final Creator<GarbageCacheItemBean> CREATOR = new Creator<GarbageCacheItemBean>() {
        @Override
        public GarbageCacheItemBean createFromParcel(Parcel in) {
            return new GarbageCacheItemBean(in);
        }

        @Override
        public GarbageCacheItemBean[] newArray(int size) {
            return new GarbageCacheItemBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public TypeBean getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public double getEstimateValue() {
        return estimateValue;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getItemValue() {
        return itemValue;
    }

    public double getTruthValue() {
        return truthValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, type, sku, skuList, then the four doubles.
        dest.writeLong(id);
        dest.writeParcelable(type, flags);
        dest.writeString(sku);
        dest.writeTypedList(skuList);
        dest.writeDouble(estimateValue);
        dest.writeDouble(totalWeight);
        dest.writeDouble(itemValue);
        dest.writeDouble(truthValue);
    }
}

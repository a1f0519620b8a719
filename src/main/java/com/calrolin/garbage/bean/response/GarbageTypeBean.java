/*
 * Describes a garbage type as a tree: each node can hold child types of the same class and a list
 * of sku groups. It is parcelled recursively through its own CREATOR. The sku and price setters
 * let a screen record a choice on the object before it is parcelled back.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A garbage type with its sub types (children) and, for types taken by the piece, its sku groups.
 * The chosen sku and its price are set on it before it goes back to the appointment screen.
 */
public class GarbageTypeBean implements Parcelable {
    private long id;
    private String typeName;
    private String typeIcon;
    private double price;
    private String sku;
    private List<SkuBean> skuList;
    private List<GarbageTypeBean> children;

    public GarbageTypeBean() {
    }

    protected GarbageTypeBean(Parcel in) {
        id = in.readLong();
        typeName = in.readString();
        typeIcon = in.readString();
        price = in.readDouble();
        sku = in.readString();
        skuList = in.createTypedArrayList(SkuBean.CREATOR);
        // Going through the same CREATOR again rebuilds the whole child tree. A leaf whose
        // children list is null reads back as null, since writeTypedList writes -1 for null.
        children = in.createTypedArrayList(GarbageTypeBean.CREATOR);
    }

    public static final Creator<GarbageTypeBean> CREATOR = new Creator<GarbageTypeBean>() {
        @Override
        public GarbageTypeBean createFromParcel(Parcel in) {
            return new GarbageTypeBean(in);
        }

        @Override
        public GarbageTypeBean[] newArray(int size) {
            return new GarbageTypeBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Overwrites the price, as when a sku is chosen. The price is parcelled with the rest, so the
     * choice travels with the object.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public List<GarbageTypeBean> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(typeName);
        dest.writeString(typeIcon);
        dest.writeDouble(price);
        dest.writeString(sku);
        dest.writeTypedList(skuList);
        dest.writeTypedList(children);
    }
}

/*
 * Holds one mall product with its full description and passes it between screens as a Parcel.
 * Unlike the list entry, it also carries sales and a descr string. The Parcel constructor and
 * writeToParcel read and write the six fields in one shared order.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mall product; descr is HTML.
 */
public class ProductDetailBean implements Parcelable {
    private long id;
    private String title;
    private String mainImage;
    private double price;
    private int sales;
    /**
     * HTML text, kept here as a raw string and not parsed.
     */
    private String descr;

    public ProductDetailBean() {
    }

    /**
     * Reads id, title, mainImage, price, sales and descr in the order writeToParcel wrote them.
     * The int and double reads must line up with their writes.
     */
    protected ProductDetailBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        mainImage = in.readString();
        price = in.readDouble();
        sales = in.readInt();
        descr = in.readString();
    }

    public static final Creator<ProductDetailBean> CREATOR = new Creator<ProductDetailBean>() {
        @Override
        public ProductDetailBean createFromParcel(Parcel in) {
            return new ProductDetailBean(in);
        }

        @Override
        public ProductDetailBean[] newArray(int size) {
            return new ProductDetailBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImage() {
        return mainImage;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getDescr() {
        return descr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(mainImage);
        dest.writeDouble(price);
        dest.writeInt(sales);
        dest.writeString(descr);
    }
}

/*
 * Groups one specification name with the chosen SkuItem and the full list of SkuItem options, and
 * flattens them to a Parcel in the order name, chosen item, list. The Parcel constructor reads the
 * same three values in that order.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkuBean implements Parcelable {
    private String skuName;//规格名称   烟酒类-规格 2包（盒）2瓶
    private SkuItem skuValue;//选中的规格详情
    private List<SkuItem> skuItem;//所有规格详情选项

    public SkuBean() {
    }

    protected SkuBean(Parcel in) {
        skuName = in.readString();
        skuValue = in.readParcelable(SkuItem.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList: a null list written there comes back
        // null, and an empty list comes back as an empty ArrayList.
        skuItem = in.createTypedArrayList(SkuItem.CREATOR);
    }

    public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
        @Override
        public SkuBean createFromParcel(Parcel in) {
            return new SkuBean(in);
        }

        @Override
        public SkuBean[] newArray(int size) {
            return new SkuBean[size];
        }
    };

    public List<SkuItem> getSkuItem() {
        return skuItem;
    }

    public void setSkuItem(List<SkuItem> skuItem) {
        this.skuItem = skuItem;
    }

    public SkuItem getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(SkuItem skuValue) {
        this.skuValue = skuValue;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuName);
        dest.writeParcelable(skuValue,flags);
        dest.writeTypedList(skuItem);
    }
}

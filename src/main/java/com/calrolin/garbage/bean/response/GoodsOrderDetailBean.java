/*
 * Holds one goods-order record, with its delivery address and its product nested as further
 * Parcelable beans, so it can be passed between Android components inside a Parcel. writeToParcel
 * writes the seventeen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must stay aligned whenever a
 * field is added, removed or retyped, because a Parcel carries no field names. The public
 * no-argument constructor plus setters lets the object be filled field by field, with unset
 * numbers left at zero and references at null.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrderDetailBean implements Parcelable {

    private AddressBean addr;
    private long addrId;
    private long createTime;
    private long createUser;
    private ProductDetailBean goods;
    private long goodsId;
    private int goodsNum;
    private long id;
    private long orderId;
    private String postNum;
    private int priority;
    private String sku;
    private int status;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private long userId;

    public GoodsOrderDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each readLong or readInt consumes the next
     * slot, so swapping a pair such as goodsNum and id here but not in writeToParcel would shift
     * every later value. Nested beans are rebuilt with their own class's loader so that their
     * CREATOR can be resolved.
     */
    protected GoodsOrderDetailBean(Parcel in) {
        addr = in.readParcelable(AddressBean.class.getClassLoader());
        addrId = in.readLong();
        createTime = in.readLong();
        createUser = in.readLong();
        goods = in.readParcelable(ProductDetailBean.class.getClassLoader());
        goodsId = in.readLong();
        goodsNum = in.readInt();
        id = in.readLong();
        orderId = in.readLong();
        postNum = in.readString();
        priority = in.readInt();
        sku = in.readString();
        status = in.readInt();
        updateDesc = in.readString();
        updateTime = in.readLong();
        updateUser = in.readLong();
        userId = in.readLong();
    }

    /**
     * The platform looks up this static field by name to rebuild instances. newArray only
     * allocates an array of the requested size with every element null.
     */
    public static final Creator<GoodsOrderDetailBean> CREATOR = new Creator<GoodsOrderDetailBean>() {
        @Override
        public GoodsOrderDetailBean createFromParcel(Parcel in) {
            return new GoodsOrderDetailBean(in);
        }

        @Override
        public GoodsOrderDetailBean[] newArray(int size) {
            return new GoodsOrderDetailBean[size];
        }
    };

    public AddressBean getAddr() {
        return addr;
    }

    public void setAddr(AddressBean addr) {
        this.addr = addr;
    }

    public long getAddrId() {
        return addrId;
    }

    /**
     * Takes an int that is widened into the long field. Through this setter only values from
     * Integer.MIN_VALUE to Integer.MAX_VALUE can be stored, while the getter and the Parcel use
     * the full long range. The same holds for every other setter here that takes an int for a long
     * field.
     */
    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public ProductDetailBean getGoods() {
        return goods;
    }

    public void setGoods(ProductDetailBean goods) {
        this.goods = goods;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name before its content. A null addr or goods
        // is written as a null marker and comes back as null on reading.
        dest.writeParcelable(addr, flags);
        dest.writeLong(addrId);
        dest.writeLong(createTime);
        dest.writeLong(createUser);
        dest.writeParcelable(goods, flags);
        dest.writeLong(goodsId);
        dest.writeInt(goodsNum);
        dest.writeLong(id);
        dest.writeLong(orderId);
        dest.writeString(postNum);
        dest.writeInt(priority);
        dest.writeString(sku);
        dest.writeInt(status);
        dest.writeString(updateDesc);
        dest.writeLong(updateTime);
        dest.writeLong(updateUser);
        dest.writeLong(userId);
    }
}

/*
 * Detail of a garbage collection order: ids, timestamps, the service window, status flags, images,
 * remarks, estimated and final weight and money, handout timing, a nested address, line items and
 * the service user. getGbgImages turns the stored image string into a list, reading it as a JSON
 * array and falling back to a single entry. The record travels as a Parcelable: writeToParcel
 * writes 27 values in a fixed order, and the Parcel constructor, invoked by CREATOR, reads them
 * back in that same order. svStartTime, svEndTime and orderItems have getters only; in this class
 * only the Parcel constructor assigns them.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.Collections;
import java.util.List;

public class GbgOrderDetailBean implements Parcelable {
       /**
     * id : string
     * createUser : string
     * createTime : 1522138063000
     * updateUser : string
     * updateTime : 1522503834000
     * updateDesc : 订单支付
     * status : 21
     * priority : 0
     * svUserId : null
     * orderId : string
     * svStartTime : 1522129440000
     * svEndTime : 1522129440000
     * addrId : string
     * gbgImages : string
     * userRemarks : 加急
     * estimateWeight : 0
     * estimateMoney : null
     * gbgTypeIds : string
     * quickOrder : 1
     * compOrder : 0
     * sendOrder : 0
     * addr : {"id":"string","createUser":"string","createTime":0,"updateUser":"string","updateTime":0,"updateDesc":"createAddr","status":0,"priority":0,"addrSn":"2","addr":"string","lat":0,"lng":0}
     */

    private long id;
    private long createUser;
    private long createTime;
    private long updateTime;
    private int status;
    private int priority;
    private long orderId;
    private long svStartTime;
    private long svEndTime;
    private long addrId;
    private String gbgImages;
    private String userRemarks;
    /**
     * The estimates are primitive doubles, so they start at 0.0 rather than null.
     */
    private double estimateWeight;
    private double estimateMoney;
    private String gbgTypeIds;
    private int quickOrder;
    private int compOrder;
    private int sendOrder;
    private AddrBean addr;
    /**
     * Line items. The list may be null, and writeTypedList and createTypedArrayList carry a null
     * through as null.
     */
    private List<GarbageCacheItemBean> orderItems;
    /**
     * The totals are separate from the estimates and are set only through their own setters or the
     * Parcel.
     */
    private double totalWeight;
    private double totalMoney;
    private long handoutTime;
    private long handoutTimeout;
    private double minCredit;
    private long pubTime;
    private SvUserBean svUser;

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Needed besides the Parcel constructor to build an order without a Parcel. All numbers start
     * at zero and all references at null.
     */
    public GbgOrderDetailBean() {

    }

    public SvUserBean getSvUser() {
        return svUser;
    }

    public void setSvUser(SvUserBean svUser) {
        this.svUser = svUser;
    }

    public long getSvStartTime() {
        return svStartTime;
    }

    public long getSvEndTime() {
        return svEndTime;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this order.
     */
    public List<GarbageCacheItemBean> getOrderItems() {
        return orderItems;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGbgTypeIds() {
        return gbgTypeIds;
    }

    public void setGbgTypeIds(String gbgTypeIds) {
        this.gbgTypeIds = gbgTypeIds;
    }

    public int getCompOrder() {
        return compOrder;
    }

    public void setCompOrder(int compOrder) {
        this.compOrder = compOrder;
    }

    public int getQuickOrder() {
        return quickOrder;
    }

    public void setQuickOrder(int quickOrder) {
        this.quickOrder = quickOrder;
    }

    public int getSendOrder() {
        return sendOrder;
    }

    public void setSendOrder(int sendOrder) {
        this.sendOrder = sendOrder;
    }

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    /**
     * Builds a new list on each call. When StringUtils.isEmpty accepts the text, an immutable
     * empty list comes back. Otherwise all spaces are stripped before parsing, so ["a.jpg",
     * "b.jpg"] yields a.jpg and b.jpg, while a plain a.jpg fails to parse and ends up as the only
     * entry.
     */
    public List<String> getGbgImages() {
        if (StringUtils.isEmpty(gbgImages)) {
            return Collections.emptyList();
        } else {
            try {
                // GsonUtils.getType builds the List-of-String type so that each array element is
                // parsed as a string.
                return GsonUtils.fromJson(gbgImages.replace(" ", ""), GsonUtils.getType(List.class, String.class));
            } catch (Exception e) {
                // not a JSON array: treat the whole value as a single image
                return Collections.singletonList(gbgImages);
            }
        }
    }

    public void setGbgImages(String gbgImages) {
        this.gbgImages = gbgImages;
    }

    public String getUserRemarks() {
        return userRemarks;
    }

    public void setUserRemarks(String userRemarks) {
        this.userRemarks = userRemarks;
    }

    public double getEstimateWeight() {
        return estimateWeight;
    }

    public void setEstimateWeight(double estimateWeight) {
        this.estimateWeight = estimateWeight;
    }

    public double getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(double estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public long getHandoutTime() {
        return handoutTime;
    }

    public void setHandoutTime(long handoutTime) {
        this.handoutTime = handoutTime;
    }

    public long getHandoutTimeout() {
        return handoutTimeout;
    }

    public void setHandoutTimeout(long handoutTimeout) {
        this.handoutTimeout = handoutTimeout;
    }

    public double getMinCredit() {
        return minCredit;
    }

    public void setMinCredit(double minCredit) {
        this.minCredit = minCredit;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }


    /**
     * Zero: no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order here differs from the field declarations: svStartTime and svEndTime follow
     * updateTime, and compOrder comes before quickOrder. The Parcel constructor repeats this exact
     * order; moving or adding a value on one side only breaks every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.createUser);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.svStartTime);
        dest.writeLong(this.svEndTime);
        dest.writeInt(this.status);
        dest.writeInt(this.priority);
        dest.writeLong(this.orderId);
        dest.writeString(this.gbgTypeIds);
        dest.writeInt(this.compOrder);
        dest.writeInt(this.quickOrder);
        dest.writeInt(this.sendOrder);
        dest.writeLong(this.addrId);
        dest.writeString(this.gbgImages);
        dest.writeString(this.userRemarks);
        dest.writeDouble(this.estimateWeight);
        dest.writeDouble(this.estimateMoney);
        dest.writeDouble(this.totalWeight);
        dest.writeDouble(this.totalMoney);
        dest.writeLong(this.handoutTime);
        dest.writeLong(this.handoutTimeout);
        dest.writeDouble(this.minCredit);
        dest.writeLong(this.pubTime);
        // The nested address and service user are written as Parcelables, which records their
        // class so that reading can rebuild them. A null is written and read back as null.
        dest.writeParcelable(this.addr, flags);
        // Writes the item count followed by each item, or a marker for a null list.
        dest.writeTypedList(this.orderItems);
        dest.writeParcelable(this.svUser,flags);
    }

    /**
     * Must read exactly the 27 values writeToParcel writes, with matching types. A long read as an
     * int, for example, would misalign all the fields that follow.
     */
    protected GbgOrderDetailBean(Parcel in) {
        this.id = in.readLong();
        this.createUser = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.svStartTime = in.readLong();
        this.svEndTime = in.readLong();
        this.status = in.readInt();
        this.priority = in.readInt();
        this.orderId = in.readLong();
        this.gbgTypeIds = in.readString();
        this.compOrder = in.readInt();
        this.quickOrder = in.readInt();
        this.sendOrder = in.readInt();
        this.addrId = in.readLong();
        this.gbgImages = in.readString();
        this.userRemarks = in.readString();
        this.estimateWeight = in.readDouble();
        this.estimateMoney = in.readDouble();
        this.totalWeight = in.readDouble();
        this.totalMoney = in.readDouble();
        this.handoutTime = in.readLong();
        this.handoutTimeout = in.readLong();
        this.minCredit = in.readDouble();
        this.pubTime = in.readLong();
        // The class loaders of AddrBean and SvUserBean let readParcelable find those classes.
        this.addr = in.readParcelable(AddrBean.class.getClassLoader());
        // Uses GarbageCacheItemBean.CREATOR to rebuild each item; a null list written earlier
        // comes back as null.
        this.orderItems = in.createTypedArrayList(GarbageCacheItemBean.CREATOR);
        this.svUser = in.readParcelable(SvUserBean.class.getClassLoader());
    }

    /**
     * Android reads this static field by name to rebuild orders from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<GbgOrderDetailBean> CREATOR = new Creator<GbgOrderDetailBean>() {
        @Override
        public GbgOrderDetailBean createFromParcel(Parcel source) {
            return new GbgOrderDetailBean(source);
        }

        @Override
        public GbgOrderDetailBean[] newArray(int size) {
            return new GbgOrderDetailBean[size];
        }
    };
}

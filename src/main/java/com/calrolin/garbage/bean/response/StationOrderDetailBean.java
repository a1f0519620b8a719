/*
 * Carries the station-side detail of an order and parcels it for Android: identifiers, status and
 * priority, total weight, money and commission, a staff bean, and a list of GarbageCacheItemBean
 * entries. writeToParcel emits the fields in its own sequence, which is not the declaration order,
 * and the Parcel constructor reads exactly that sequence back, so the two must change together.
 * The no-arg constructor leaves everything at 0 or null for setters to fill.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StationOrderDetailBean implements Parcelable {
    /**
     * createTime : 0
     * createUser : 0
     * gbgTypeIds : [{"id":0},{"id":2,"count":10}]
     * id : 0
     * orderId : 0
     * pkgerId : 0
     * pkgerRemarks : 表扬小哥哥做的很好
     * priority : 0
     * status : 0
     * stationId : haha
     * svUserId : 0
     * totalMoney : 2.0E8
     * totalWeight : 50.0
     * updateTime : 0
     */

    private long createTime;
    private long createUser;
    private long id;
    private int status;
    private int priority;
    private long orderId;
    /**
     * Kept as a String although the sample above shows a JSON array, so the list is carried as
     * text and parcelled with writeString; nothing here parses it.
     */
    private String gbgTypeIds;
    private double totalWeight;
    private double totalMoney;
    private long svUserId;
    /**
     * Parcelled as a double right after stationId; it does not appear in the sample above.
     */
    private double commission;
    private StaffBean staff;//调用方法拿取打包员 绑定小区
    /**
     * May be null; writeTypedList and createTypedArrayList keep null as null and an empty list as
     * empty.
     */
    private List<GarbageCacheItemBean> orderItems;
    private String pkgerRemarks;// 表扬小哥哥做的很好
    private String stationId;//haha
    private long pkgerId;
    private long updateTime;


    public List<GarbageCacheItemBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<GarbageCacheItemBean> orderItems) {
        this.orderItems = orderItems;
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

    public String getPkgerRemarks() {
        return pkgerRemarks;
    }

    public void setPkgerRemarks(String pkgerRemarks) {
        this.pkgerRemarks = pkgerRemarks;
    }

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

    public long getSvUserId() {
        return svUserId;
    }

    public void setSvUserId(long svUserId) {
        this.svUserId = svUserId;
    }

    public long getPkgerId() {
        return pkgerId;
    }

    public void setPkgerId(long pkgerId) {
        this.pkgerId = pkgerId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts with id, not with createTime as the field declarations do; only the pairing with
        // the Parcel constructor matters, not the declaration order.
        dest.writeLong(this.id);
        dest.writeLong(this.createUser);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.status);
        dest.writeInt(this.priority);
        dest.writeLong(this.orderId);
        dest.writeString(this.gbgTypeIds);
        dest.writeString(this.pkgerRemarks);
        dest.writeDouble(this.totalWeight);
        dest.writeDouble(this.totalMoney);
        dest.writeLong(this.svUserId);
        dest.writeLong(this.pkgerId);
        dest.writeString(this.stationId);
        dest.writeDouble(this.commission);
        // staff and orderItems are written last. The nested bean carries its class name, so the
        // constructor can rebuild it with StaffBean's class loader.
        dest.writeParcelable(this.staff, flags);
        dest.writeTypedList(this.orderItems);
    }

    public StationOrderDetailBean() {
    }

    /**
     * Reads the same seventeen values writeToParcel wrote, in the same order. For example,
     * totalWeight and totalMoney are both doubles, so reading them in swapped order would raise no
     * error and would exchange the two amounts.
     */
    protected StationOrderDetailBean(Parcel in) {
        this.id = in.readLong();
        this.createUser = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.status = in.readInt();
        this.priority = in.readInt();
        this.orderId = in.readLong();
        this.gbgTypeIds = in.readString();
        this.pkgerRemarks = in.readString();
        this.totalWeight = in.readDouble();
        this.totalMoney = in.readDouble();
        this.svUserId = in.readLong();
        this.pkgerId = in.readLong();
        this.stationId = in.readString();
        this.commission = in.readDouble();
        this.staff = in.readParcelable(StaffBean.class.getClassLoader());
        // Takes GarbageCacheItemBean.CREATOR, so that type must provide a Parcelable CREATOR for
        // this call to compile.
        this.orderItems = in.createTypedArrayList(GarbageCacheItemBean.CREATOR);
    }

    /**
     * Android locates this field by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<StationOrderDetailBean> CREATOR = new Creator<StationOrderDetailBean>() {
        @Override
        public StationOrderDetailBean createFromParcel(Parcel source) {
            return new StationOrderDetailBean(source);
        }

        @Override
        public StationOrderDetailBean[] newArray(int size) {
            return new StationOrderDetailBean[size];
        }
    };
}

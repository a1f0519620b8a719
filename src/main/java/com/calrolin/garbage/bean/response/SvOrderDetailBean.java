/*
 * Carries one service order's data (address, appointment window, contact details, timestamps,
 * status codes and nested type and user objects) and flattens it into an Android Parcel so it can
 * travel between components. Accessors only store and return fields. The real work is in
 * writeToParcel and the protected Parcel constructor, which must agree field for field.
 * AddressBean, TypeBean and SvUserBean are written through their own Parcelable code, so a format
 * change in any of them also changes this one's stream.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SvOrderDetailBean implements Parcelable {
    /**
     * The order of declarations in the class has no effect on the parcel; only the sequence of
     * calls in writeToParcel and the Parcel constructor defines the format.
     */
    private AddressBean addr;
    private long addrId;
    private long apm;
    private long apmEnd;
    private long apmStart;
    private long compOrder;
    private String concatMobile;
    private String concatUser;
    private long createTime;
    private long createUser;
    /**
     * Held as a double here, so it travels through writeDouble and readDouble; SvAccountInfo keeps
     * a field of the same name as an int with int calls of its own.
     */
    private double frozBlc;
    private long getOrderTime;
    private long gmtPayment;
    private long handoutTime;
    private long handoutTimeout;
    private long id;
    private String orderDetail;
    private long orderId;
    private long priority;
    private long quickOrder;
    private long sendOrder;
    private long status;
    private long svAdminId;
    private long svEndTime;
    private long svServerId;
    private long svStartTime;
    private long svTypeId;
    private TypeBean type;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private long vipFree;

    public SvUserBean getSvUser() {
        return svUser;
    }

    public void setSvUser(SvUserBean svUser) {
        this.svUser = svUser;
    }

    /**
     * Declared after its accessors, which Java allows, and still part of the parcel format as the
     * last value written and read.
     */
    private SvUserBean svUser;


    /**
     * Leaves numbers at zero and references null; null strings and null nested beans are written
     * as null markers and come back as null, so partly filled objects still parcel.
     */
    public SvOrderDetailBean() {
    }


    public AddressBean getAddr() {
        return addr;
    }

    public void setAddr(AddressBean addr) {
        this.addr = addr;
    }

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public long getApm() {
        return apm;
    }

    public void setApm(long apm) {
        this.apm = apm;
    }

    public long getApmEnd() {
        return apmEnd;
    }

    public void setApmEnd(long apmEnd) {
        this.apmEnd = apmEnd;
    }

    public long getApmStart() {
        return apmStart;
    }

    public void setApmStart(long apmStart) {
        this.apmStart = apmStart;
    }

    public long getCompOrder() {
        return compOrder;
    }

    public void setCompOrder(long compOrder) {
        this.compOrder = compOrder;
    }

    public String getConcatMobile() {
        return concatMobile;
    }

    public void setConcatMobile(String concatMobile) {
        this.concatMobile = concatMobile;
    }

    public String getConcatUser() {
        return concatUser;
    }

    public void setConcatUser(String concatUser) {
        this.concatUser = concatUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public double getFrozBlc() {
        return frozBlc;
    }

    public void setFrozBlc(double frozBlc) {
        this.frozBlc = frozBlc;
    }

    public long getGetOrderTime() {
        return getOrderTime;
    }

    public void setGetOrderTime(long getOrderTime) {
        this.getOrderTime = getOrderTime;
    }

    public long getGmtPayment() {
        return gmtPayment;
    }

    public void setGmtPayment(long gmtPayment) {
        this.gmtPayment = gmtPayment;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public long getQuickOrder() {
        return quickOrder;
    }

    public void setQuickOrder(long quickOrder) {
        this.quickOrder = quickOrder;
    }

    public long getSendOrder() {
        return sendOrder;
    }

    public void setSendOrder(long sendOrder) {
        this.sendOrder = sendOrder;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getSvAdminId() {
        return svAdminId;
    }

    public void setSvAdminId(long svAdminId) {
        this.svAdminId = svAdminId;
    }

    public long getSvEndTime() {
        return svEndTime;
    }

    public void setSvEndTime(long svEndTime) {
        this.svEndTime = svEndTime;
    }

    public long getSvServerId() {
        return svServerId;
    }

    public void setSvServerId(long svServerId) {
        this.svServerId = svServerId;
    }

    public long getSvStartTime() {
        return svStartTime;
    }

    public void setSvStartTime(long svStartTime) {
        this.svStartTime = svStartTime;
    }

    public long getSvTypeId() {
        return svTypeId;
    }

    public void setSvTypeId(long svTypeId) {
        this.svTypeId = svTypeId;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public long getVipFree() {
        return vipFree;
    }

    public void setVipFree(long vipFree) {
        this.vipFree = vipFree;
    }


    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are stored in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 33 fields are written in this fixed sequence, and the constructor reads them back in
        // the same sequence because a parcel holds bare values. If apm and apmEnd swapped places
        // here but not there, each would silently take the other's value since both are longs.
        // Moving a String past a long would instead corrupt every later read.
        dest.writeParcelable(this.addr, flags);
        dest.writeLong(this.addrId);
        dest.writeLong(this.apm);
        dest.writeLong(this.apmEnd);
        dest.writeLong(this.apmStart);
        dest.writeLong(this.compOrder);
        dest.writeString(this.concatMobile);
        dest.writeString(this.concatUser);
        dest.writeLong(this.createTime);
        dest.writeLong(this.createUser);
        // The only double in the sequence; like the longs around it, it occupies eight bytes, so
        // the reader must still use readDouble at this exact position to get the value back rather
        // than its raw bits.
        dest.writeDouble(this.frozBlc);
        dest.writeLong(this.getOrderTime);
        dest.writeLong(this.gmtPayment);
        dest.writeLong(this.handoutTime);
        dest.writeLong(this.handoutTimeout);
        dest.writeLong(this.id);
        dest.writeString(this.orderDetail);
        dest.writeLong(this.orderId);
        dest.writeLong(this.priority);
        dest.writeLong(this.quickOrder);
        dest.writeLong(this.sendOrder);
        dest.writeLong(this.status);
        dest.writeLong(this.svAdminId);
        dest.writeLong(this.svEndTime);
        dest.writeLong(this.svServerId);
        dest.writeLong(this.svStartTime);
        dest.writeLong(this.svTypeId);
        // The caller's flags are passed on so nested objects are written in the same mode as this
        // one.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.updateDesc);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.updateUser);
        dest.writeLong(this.vipFree);
        // svUser goes last, so it is read last in the constructor; a new field must be inserted at
        // the same position in both methods.
        dest.writeParcelable(this.svUser, flags);
    }

    protected SvOrderDetailBean(Parcel in) {
        // Each nested read passes that class's own loader so the platform can find its CREATOR; a
        // null marker written for a missing address yields null here.
        this.addr = in.readParcelable(AddressBean.class.getClassLoader());
        this.addrId = in.readLong();
        this.apm = in.readLong();
        this.apmEnd = in.readLong();
        this.apmStart = in.readLong();
        this.compOrder = in.readLong();
        this.concatMobile = in.readString();
        this.concatUser = in.readString();
        this.createTime = in.readLong();
        this.createUser = in.readLong();
        this.frozBlc = in.readDouble();
        this.getOrderTime = in.readLong();
        this.gmtPayment = in.readLong();
        this.handoutTime = in.readLong();
        this.handoutTimeout = in.readLong();
        this.id = in.readLong();
        this.orderDetail = in.readString();
        this.orderId = in.readLong();
        this.priority = in.readLong();
        this.quickOrder = in.readLong();
        this.sendOrder = in.readLong();
        this.status = in.readLong();
        this.svAdminId = in.readLong();
        this.svEndTime = in.readLong();
        this.svServerId = in.readLong();
        this.svStartTime = in.readLong();
        this.svTypeId = in.readLong();
        this.type = in.readParcelable(TypeBean.class.getClassLoader());
        this.updateDesc = in.readString();
        this.updateTime = in.readLong();
        this.updateUser = in.readLong();
        this.vipFree = in.readLong();
        // Last read, matching the last write; anything left in the parcel after this belongs to
        // whatever the outer caller wrote next.
        this.svUser = in.readParcelable(SvUserBean.class.getClassLoader());
    }

    /**
     * The platform locates this by the exact name CREATOR through reflection, so it must stay
     * public, static and final under this name.
     */
    public static final Parcelable.Creator<SvOrderDetailBean> CREATOR = new Parcelable.Creator<SvOrderDetailBean>() {
        @Override
        public SvOrderDetailBean createFromParcel(Parcel source) {
            return new SvOrderDetailBean(source);
        }

        @Override
        public SvOrderDetailBean[] newArray(int size) {
            return new SvOrderDetailBean[size];
        }
    };
}

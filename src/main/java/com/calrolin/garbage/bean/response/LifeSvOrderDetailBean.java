/*
 * Holds one service-order record, with an address, a service user and a type nested as further
 * Parcelable beans, and carries it across Android component boundaries in a Parcel. Getters and
 * setters give plain field access with no checks, so every field stays changeable after
 * unparcelling. writeToParcel emits the thirty-three fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them in that same order. The two sequences must
 * match entry for entry and in type, since a Parcel holds only raw values.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LifeSvOrderDetailBean implements Parcelable {

    private AddressBean addr;
    private long addrId;
    private int apm;
    private long apmEnd;
    private long apmStart;
    private int compOrder;
    private String concatMobile;
    private String concatUser;
    private long createTime;
    private long createUser;
    private SvUserBean svUser;
    /**
     * Kept as a double and parcelled with writeDouble and readDouble. Changing its type means
     * changing both Parcel methods together.
     */
    private double frozBlc;
    private long getOrderTime;
    private long gmtPayment;
    private long handoutTime;
    private long handoutTimeout;
    private long id;
    private String orderDetail;
    private long orderId;
    private int priority;
    private int quickOrder;
    private int sendOrder;
    private int status;
    private int svAdminId;
    /**
     * Parcelled with writeInt and readInt, while svStartTime is a long parcelled with writeLong
     * and readLong. Changing the type of either field means changing the matching write and read
     * in both Parcel methods.
     */
    private int svEndTime;
    private long svServerId;
    private long svStartTime;
    private long svTypeId;
    private TypeBean type;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private int vipFree;

    public SvUserBean getSvUser() {
        return svUser;
    }

    public void setSvUser(SvUserBean svUser) {
        this.svUser = svUser;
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

    public int getApm() {
        return apm;
    }

    public void setApm(int apm) {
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

    public int getCompOrder() {
        return compOrder;
    }

    public void setCompOrder(int compOrder) {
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

    /**
     * The getter repeats "get" because the field itself is named getOrderTime.
     */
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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSvAdminId() {
        return svAdminId;
    }

    public void setSvAdminId(int svAdminId) {
        this.svAdminId = svAdminId;
    }

    public int getSvEndTime() {
        return svEndTime;
    }

    public void setSvEndTime(int svEndTime) {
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

    public int getVipFree() {
        return vipFree;
    }

    public void setVipFree(int vipFree) {
        this.vipFree = vipFree;
    }

    /**
     * Leaves every number at zero, frozBlc at 0.0, and the bean and String references null until
     * setters fill them.
     */
    public LifeSvOrderDetailBean() {
    }

    /**
     * Writes the fields in declaration order, and svUser keeps its slot between createUser and
     * frozBlc. Nested beans go through writeParcelable, which stores the class name so the reading
     * side can pick the matching CREATOR. flags are passed straight on to those beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(addr, flags);
        dest.writeLong(addrId);
        dest.writeInt(apm);
        dest.writeLong(apmEnd);
        dest.writeLong(apmStart);
        dest.writeInt(compOrder);
        dest.writeString(concatMobile);
        dest.writeString(concatUser);
        dest.writeLong(createTime);
        dest.writeLong(createUser);
        dest.writeParcelable(svUser, flags);
        dest.writeDouble(frozBlc);
        dest.writeLong(getOrderTime);
        dest.writeLong(gmtPayment);
        dest.writeLong(handoutTime);
        dest.writeLong(handoutTimeout);
        dest.writeLong(id);
        dest.writeString(orderDetail);
        dest.writeLong(orderId);
        dest.writeInt(priority);
        dest.writeInt(quickOrder);
        dest.writeInt(sendOrder);
        dest.writeInt(status);
        dest.writeInt(svAdminId);
        dest.writeInt(svEndTime);
        dest.writeLong(svServerId);
        dest.writeLong(svStartTime);
        dest.writeLong(svTypeId);
        dest.writeParcelable(type, flags);
        dest.writeString(updateDesc);
        dest.writeLong(updateTime);
        dest.writeLong(updateUser);
        dest.writeInt(vipFree);
    }

    /**
     * Zero means this bean places no file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor below, so that constructor's
     * read order alone decides which value lands in which field.
     */
    public static final Creator<LifeSvOrderDetailBean> CREATOR = new Creator<LifeSvOrderDetailBean>() {
        @Override
        public LifeSvOrderDetailBean createFromParcel(Parcel in) {
            return new LifeSvOrderDetailBean(in);
        }

        @Override
        public LifeSvOrderDetailBean[] newArray(int size) {
            return new LifeSvOrderDetailBean[size];
        }
    };

    /**
     * Each read consumes the next value the writer produced and must use the matching type. For
     * example, apm is an int read by readInt and apmEnd a long read by readLong. Reading apmEnd
     * with readInt would leave four bytes behind that then corrupt apmStart and everything after
     * it.
     */
    protected LifeSvOrderDetailBean(Parcel in) {
        addr = in.readParcelable(AddressBean.class.getClassLoader());
        addrId = in.readLong();
        apm = in.readInt();
        apmEnd = in.readLong();
        apmStart = in.readLong();
        compOrder = in.readInt();
        concatMobile = in.readString();
        concatUser = in.readString();
        createTime = in.readLong();
        createUser = in.readLong();
        // Read between createUser and frozBlc, matching its slot in writeToParcel even though the
        // field is declared later in the class body.
        svUser = in.readParcelable(SvUserBean.class.getClassLoader());
        frozBlc = in.readDouble();
        getOrderTime = in.readLong();
        gmtPayment = in.readLong();
        handoutTime = in.readLong();
        handoutTimeout = in.readLong();
        id = in.readLong();
        orderDetail = in.readString();
        orderId = in.readLong();
        priority = in.readInt();
        quickOrder = in.readInt();
        sendOrder = in.readInt();
        status = in.readInt();
        svAdminId = in.readInt();
        svEndTime = in.readInt();
        svServerId = in.readLong();
        svStartTime = in.readLong();
        svTypeId = in.readLong();
        // A null type written by writeParcelable comes back as null here, so callers of getType
        // must allow for it.
        type = in.readParcelable(TypeBean.class.getClassLoader());
        updateDesc = in.readString();
        updateTime = in.readLong();
        updateUser = in.readLong();
        vipFree = in.readInt();
    }
}

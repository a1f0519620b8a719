/*
 * Carries one order record with its amounts, identifiers, status texts, reasons and timestamps,
 * plus up to seven nested detail beans, and lets it cross Android component boundaries as a
 * Parcelable. The protected Parcel constructor and writeToParcel form a pair: writeToParcel emits
 * every field in one fixed sequence and the constructor reads that same sequence back, so the two
 * must change together. CREATOR is the entry point Android uses to rebuild single instances and
 * arrays from a Parcel. Instances also sort by distance through compareTo, nearest first when
 * sorted ascending.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ordering comes from compareTo alone, while equals and hashCode stay the Object identity
 * versions. Two distinct orders at the same distance therefore compare as 0 yet are unequal, and a
 * TreeSet or TreeMap built on this ordering keeps only one of them.
 */
public class OrderBean implements Parcelable,Comparable<OrderBean>{
    private String admCancelReason;
    private String adminRemarks;
    /**
     * Held as an int while the other amount fields are double, so it is parcelled with writeInt
     * and readInt; changing its type means changing both calls.
     */
    private int balanceAmount;
    private long createTime;
    private long createUser;
    /**
     * This bean and the six other nested detail beans are each written with writeParcelable, which
     * also accepts null. Any of them may therefore be absent, and an absent one comes back as null
     * after a round trip.
     */
    private CreditOrderDetailBean creditOrderDetail;
    /**
     * The only field compareTo looks at, so it alone decides the sort order of a list of orders.
     */
    private double distance;
    private long gbBagId;
    private long gbPkgId;
    private long gbPkgerId;
    private long gbServerId;
    private GbgOrderDetailBean gbgOrderDetail;
    private long gmtCreate;
    private long gmtEnd;
    /**
     * Declared double, so it travels through writeDouble and readDouble rather than as a long like
     * gmtCreate and gmtEnd; the read and write calls must keep that type.
     */
    private double gmtPayment;
    private GoodsOrderDetailBean goodsOrderDetail;
    private long id;
    private String ip;
    private LifeSvOrderDetailBean lifeSvOrderDetail;
    private String orderCont;
    private String orderNum;
    private String orderStatus;
    private String orderStatusHis;
    private int orderType;
    private int payType;
    private int priority;
    private double receiptAmount;
    private double refundAmount;
    private String remarks;
    private int status;
    private String subject;
    private SvOrderDetailBean svOrderDetail;
    private String svrCancelReason;
    private String svrErrReason;
    private double totalAmount;
    private int tradeStatus;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private String userCancelReason;
    private String userErrReason;
    private long userId;
    private VipOrderDetailBean vipOrderDetail;
    /**
     * Declared last and parcelled last, so a new field can be appended after it in both
     * writeToParcel and the Parcel constructor without shifting any earlier read.
     */
    private StationOrderDetailBean stationOrderDetail;


    /**
     * Leaves every primitive at 0 and every reference, the nested beans included, at null until
     * setters fill them.
     */
    public OrderBean() {
    }

    /**
     * Rebuilds an order by reading values in exactly the sequence writeToParcel wrote them. A
     * Parcel stores no field names, so position alone ties a value to its field. If the two
     * adjacent longs createTime and createUser were read in swapped order, their values would
     * silently swap. A read of the wrong type shifts every later field.
     */
    protected OrderBean(Parcel in) {
        admCancelReason = in.readString();
        adminRemarks = in.readString();
        balanceAmount = in.readInt();
        createTime = in.readLong();
        createUser = in.readLong();
        // Passing the nested class's own class loader lets the Parcel resolve the stored class
        // name back to that bean type; the result is null when null was written.
        creditOrderDetail = in.readParcelable(CreditOrderDetailBean.class.getClassLoader());
        distance = in.readDouble();
        gbBagId = in.readLong();
        gbPkgId = in.readLong();
        gbPkgerId = in.readLong();
        gbServerId = in.readLong();
        gbgOrderDetail = in.readParcelable(GbgOrderDetailBean.class.getClassLoader());
        gmtCreate = in.readLong();
        gmtEnd = in.readLong();
        gmtPayment = in.readDouble();
        goodsOrderDetail = in.readParcelable(GoodsOrderDetailBean.class.getClassLoader());
        id = in.readLong();
        ip = in.readString();
        lifeSvOrderDetail = in.readParcelable(LifeSvOrderDetailBean.class.getClassLoader());
        orderCont = in.readString();
        orderNum = in.readString();
        orderStatus = in.readString();
        orderStatusHis = in.readString();
        orderType = in.readInt();
        payType = in.readInt();
        priority = in.readInt();
        receiptAmount = in.readDouble();
        refundAmount = in.readDouble();
        remarks = in.readString();
        status = in.readInt();
        subject = in.readString();
        svOrderDetail = in.readParcelable(SvOrderDetailBean.class.getClassLoader());
        svrCancelReason = in.readString();
        svrErrReason = in.readString();
        totalAmount = in.readDouble();
        tradeStatus = in.readInt();
        updateDesc = in.readString();
        updateTime = in.readLong();
        updateUser = in.readLong();
        userCancelReason = in.readString();
        userErrReason = in.readString();
        userId = in.readLong();
        vipOrderDetail = in.readParcelable(VipOrderDetailBean.class.getClassLoader());
        // This last read must match the last write in writeToParcel, otherwise the Parcel position
        // is off for whatever data follows this object.
        stationOrderDetail = in.readParcelable(StationOrderDetailBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparcelling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * The accessors for stationOrderDetail come first although the field is declared and parcelled
     * last; the order of accessors has no effect on the Parcel layout.
     */
    public StationOrderDetailBean getStationOrderDetail() {
        return stationOrderDetail;
    }

    public void setStationOrderDetail(StationOrderDetailBean stationOrderDetail) {
        this.stationOrderDetail = stationOrderDetail;
    }

    public String getAdmCancelReason() {
        return admCancelReason;
    }

    public void setAdmCancelReason(String admCancelReason) {
        this.admCancelReason = admCancelReason;
    }

    public String getAdminRemarks() {
        return adminRemarks;
    }

    public void setAdminRemarks(String adminRemarks) {
        this.adminRemarks = adminRemarks;
    }

    public int getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(int balanceAmount) {
        this.balanceAmount = balanceAmount;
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

    public CreditOrderDetailBean getCreditOrderDetail() {
        return creditOrderDetail;
    }

    /**
     * Stores the caller's reference as is, so later changes to that detail object show through
     * this order.
     */
    public void setCreditOrderDetail(CreditOrderDetailBean creditOrderDetail) {
        this.creditOrderDetail = creditOrderDetail;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getGbBagId() {
        return gbBagId;
    }

    public void setGbBagId(long gbBagId) {
        this.gbBagId = gbBagId;
    }

    public long getGbPkgId() {
        return gbPkgId;
    }

    public void setGbPkgId(long gbPkgId) {
        this.gbPkgId = gbPkgId;
    }

    public long getGbPkgerId() {
        return gbPkgerId;
    }

    public void setGbPkgerId(long gbPkgerId) {
        this.gbPkgerId = gbPkgerId;
    }

    public long getGbServerId() {
        return gbServerId;
    }

    public void setGbServerId(long gbServerId) {
        this.gbServerId = gbServerId;
    }

    public GbgOrderDetailBean getGbgOrderDetail() {
        return gbgOrderDetail;
    }

    public void setGbgOrderDetail(GbgOrderDetailBean gbgOrderDetail) {
        this.gbgOrderDetail = gbgOrderDetail;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(long gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public double getGmtPayment() {
        return gmtPayment;
    }

    public void setGmtPayment(double gmtPayment) {
        this.gmtPayment = gmtPayment;
    }

    public GoodsOrderDetailBean getGoodsOrderDetail() {
        return goodsOrderDetail;
    }

    public void setGoodsOrderDetail(GoodsOrderDetailBean goodsOrderDetail) {
        this.goodsOrderDetail = goodsOrderDetail;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public LifeSvOrderDetailBean getLifeSvOrderDetail() {
        return lifeSvOrderDetail;
    }

    public void setLifeSvOrderDetail(LifeSvOrderDetailBean lifeSvOrderDetail) {
        this.lifeSvOrderDetail = lifeSvOrderDetail;
    }

    public String getOrderCont() {
        return orderCont;
    }

    public void setOrderCont(String orderCont) {
        this.orderCont = orderCont;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusHis() {
        return orderStatusHis;
    }

    public void setOrderStatusHis(String orderStatusHis) {
        this.orderStatusHis = orderStatusHis;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public SvOrderDetailBean getSvOrderDetail() {
        return svOrderDetail;
    }

    public void setSvOrderDetail(SvOrderDetailBean svOrderDetail) {
        this.svOrderDetail = svOrderDetail;
    }

    public String getSvrCancelReason() {
        return svrCancelReason;
    }

    public void setSvrCancelReason(String svrCancelReason) {
        this.svrCancelReason = svrCancelReason;
    }

    public String getSvrErrReason() {
        return svrErrReason;
    }

    public void setSvrErrReason(String svrErrReason) {
        this.svrErrReason = svrErrReason;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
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

    public String getUserCancelReason() {
        return userCancelReason;
    }

    public void setUserCancelReason(String userCancelReason) {
        this.userCancelReason = userCancelReason;
    }

    public String getUserErrReason() {
        return userErrReason;
    }

    public void setUserErrReason(String userErrReason) {
        this.userErrReason = userErrReason;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public VipOrderDetailBean getVipOrderDetail() {
        return vipOrderDetail;
    }

    public void setVipOrderDetail(VipOrderDetailBean vipOrderDetail) {
        this.vipOrderDetail = vipOrderDetail;
    }

    @Override
    public int compareTo(OrderBean orderBean) {
        // Compares distance only, in ascending order: an order at 1.5 against one at 3.0 gives a
        // negative result, so it sorts first. Double.compare places NaN after every number and
        // -0.0 before 0.0. Equal distances give 0 whatever the other fields hold.
        return Double.compare(getDistance(),orderBean.getDistance());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admCancelReason);
        dest.writeString(adminRemarks);
        dest.writeInt(balanceAmount);
        dest.writeLong(createTime);
        dest.writeLong(createUser);
        // Writes the nested bean's class name followed by the bean, or a null marker; the matching
        // readParcelable sits at the same position in the constructor.
        dest.writeParcelable(creditOrderDetail, flags);
        dest.writeDouble(distance);
        dest.writeLong(gbBagId);
        dest.writeLong(gbPkgId);
        dest.writeLong(gbPkgerId);
        dest.writeLong(gbServerId);
        dest.writeParcelable(gbgOrderDetail, flags);
        dest.writeLong(gmtCreate);
        dest.writeLong(gmtEnd);
        dest.writeDouble(gmtPayment);
        dest.writeParcelable(goodsOrderDetail, flags);
        dest.writeLong(id);
        dest.writeString(ip);
        dest.writeParcelable(lifeSvOrderDetail, flags);
        dest.writeString(orderCont);
        dest.writeString(orderNum);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusHis);
        dest.writeInt(orderType);
        dest.writeInt(payType);
        dest.writeInt(priority);
        dest.writeDouble(receiptAmount);
        dest.writeDouble(refundAmount);
        dest.writeString(remarks);
        dest.writeInt(status);
        dest.writeString(subject);
        dest.writeParcelable(svOrderDetail, flags);
        dest.writeString(svrCancelReason);
        dest.writeString(svrErrReason);
        dest.writeDouble(totalAmount);
        dest.writeInt(tradeStatus);
        dest.writeString(updateDesc);
        dest.writeLong(updateTime);
        dest.writeLong(updateUser);
        dest.writeString(userCancelReason);
        dest.writeString(userErrReason);
        dest.writeLong(userId);
        dest.writeParcelable(vipOrderDetail, flags);
        // Must stay the final write to mirror the constructor's final read.
        dest.writeParcelable(stationOrderDetail, flags);
    }

    /**
     * A return of 0 declares no special contents, such as file descriptors, in the flattened data;
     * the nested beans are not consulted.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}

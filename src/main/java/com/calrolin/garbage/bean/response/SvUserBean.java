/*
 * Holds one service-provider profile (identity fields, audit and credit figures, level and
 * experience, job status and a nested UserInfo) and lets Android carry it between components by
 * flattening it into a Parcel. writeToParcel and the protected Parcel constructor are a matched
 * pair over the same 27 fields in the same order. CREATOR is how the platform invokes that
 * constructor. The nested UserInfo is written first through its own Parcelable code, so its format
 * sits at the front of this one.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SvUserBean implements Parcelable {
    /**
     * id : 0
     * userId : 0
     * createTime : 0
     * createUser : 0
     * updateTime : 0
     * updateUser : 0
     * updateDesc :
     * status : 0
     * auth : 0
     * auditStatus : 0
     * level : 0
     * exp
     * credit : 0
     * creditMax : 0
     * creditRcg : 0
     * priority : 0
     * onJob : 0
     * idno :
     * realname :
     * idImg1 :
     * idImg2 :
     * idImg3 :
     * rcgCredit : 0
     * allIncome : 0
     * auditId : 0
     * user : {"id":0,"mobile":"","nickname":"","gender":0,"pwd":"","email":"","genuine":0,"status":0,"loginTime":"","createTime":"","createUser":0,"updateTime":"","updateUser":0,"updateDesc":"","imGuid":"","imType":0,"icon":""}
     */

    private UserInfo user;
    private int allIncome;
    private long auditId;
    private int auditStatus;
    private int auth;
    private long createTime;
    private long createUser;
    /**
     * credit, creditMax and creditRcg are doubles, each written as eight bytes; rcgCredit further
     * down is a separate int with its own slot in the parcel.
     */
    private double credit;
    private double creditMax;
    private double creditRcg;
    private int exp;
    private long id;
    private String idImg1;
    private String idImg2;
    private String idImg3;
    private String idno;
    private int level;
    private int onJob;
    private int priority;
    private int rcgCredit;
    private String realname;
    private int status;
    /**
     * Kept apart from status; both are parcelled as separate ints, status first and svStatus right
     * after.
     */
    private int svStatus;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private long userId;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(int allIncome) {
        this.allIncome = allIncome;
    }

    public long getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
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

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getCreditMax() {
        return creditMax;
    }

    public void setCreditMax(double creditMax) {
        this.creditMax = creditMax;
    }

    public double getCreditRcg() {
        return creditRcg;
    }

    public void setCreditRcg(double creditRcg) {
        this.creditRcg = creditRcg;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdImg1() {
        return idImg1;
    }

    public void setIdImg1(String idImg1) {
        this.idImg1 = idImg1;
    }

    public String getIdImg2() {
        return idImg2;
    }

    public void setIdImg2(String idImg2) {
        this.idImg2 = idImg2;
    }

    public String getIdImg3() {
        return idImg3;
    }

    public void setIdImg3(String idImg3) {
        this.idImg3 = idImg3;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOnJob() {
        return onJob;
    }

    public void setOnJob(int onJob) {
        this.onJob = onJob;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRcgCredit() {
        return rcgCredit;
    }

    public void setRcgCredit(int rcgCredit) {
        this.rcgCredit = rcgCredit;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSvStatus() {
        return svStatus;
    }

    public void setSvStatus(int svStatus) {
        this.svStatus = svStatus;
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

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Leaves numbers at zero and references null; null strings and a null user are written as null
     * markers and read back as null.
     */
    public SvUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // user goes first, so its whole nested record precedes allIncome in the stream, and the
        // constructor must read it first.
        dest.writeParcelable(this.user, flags);
        // Each call from here on must match the constructor's read of the same type at the same
        // position. For example, reading auditId with readInt instead of readLong would take four
        // of its eight bytes and push every later field out of line.
        dest.writeInt(this.allIncome);
        dest.writeLong(this.auditId);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.auth);
        dest.writeLong(this.createTime);
        dest.writeLong(this.createUser);
        dest.writeDouble(this.credit);
        dest.writeDouble(this.creditMax);
        dest.writeDouble(this.creditRcg);
        dest.writeInt(this.exp);
        dest.writeLong(this.id);
        // The three image strings and idno are separate, possibly null strings, and must be read
        // back in this same order: idImg1 to idImg3, then idno.
        dest.writeString(this.idImg1);
        dest.writeString(this.idImg2);
        dest.writeString(this.idImg3);
        dest.writeString(this.idno);
        dest.writeInt(this.level);
        dest.writeInt(this.onJob);
        dest.writeInt(this.priority);
        dest.writeInt(this.rcgCredit);
        dest.writeString(this.realname);
        dest.writeInt(this.status);
        dest.writeInt(this.svStatus);
        dest.writeString(this.updateDesc);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.updateUser);
        // userId is the last value; a field added after it must be written here and also read at
        // the end of the constructor.
        dest.writeLong(this.userId);
    }

    /**
     * Mirrors writeToParcel step for step; the two lists pair up one to one, with twenty-seven
     * entries each.
     */
    protected SvUserBean(Parcel in) {
        // Passing UserInfo's loader lets the platform find that class's CREATOR; a null written
        // for user comes back as null here.
        this.user = in.readParcelable(UserInfo.class.getClassLoader());
        this.allIncome = in.readInt();
        this.auditId = in.readLong();
        this.auditStatus = in.readInt();
        this.auth = in.readInt();
        this.createTime = in.readLong();
        this.createUser = in.readLong();
        this.credit = in.readDouble();
        this.creditMax = in.readDouble();
        this.creditRcg = in.readDouble();
        this.exp = in.readInt();
        this.id = in.readLong();
        this.idImg1 = in.readString();
        this.idImg2 = in.readString();
        this.idImg3 = in.readString();
        this.idno = in.readString();
        this.level = in.readInt();
        this.onJob = in.readInt();
        this.priority = in.readInt();
        this.rcgCredit = in.readInt();
        this.realname = in.readString();
        this.status = in.readInt();
        this.svStatus = in.readInt();
        this.updateDesc = in.readString();
        this.updateTime = in.readLong();
        this.updateUser = in.readLong();
        this.userId = in.readLong();
    }

    /**
     * The platform finds this through reflection by the exact name CREATOR, so it must stay
     * public, static and final under that name.
     */
    public static final Parcelable.Creator<SvUserBean> CREATOR = new Parcelable.Creator<SvUserBean>() {
        @Override
        public SvUserBean createFromParcel(Parcel source) {
            return new SvUserBean(source);
        }

        @Override
        public SvUserBean[] newArray(int size) {
            return new SvUserBean[size];
        }
    };
}

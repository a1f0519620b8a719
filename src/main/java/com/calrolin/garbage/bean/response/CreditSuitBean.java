/*
 * Credit record of ids, timestamps, status, priority and two credit counts. Data goes out through
 * writeToParcel and comes back through the Parcel constructor, which CREATOR calls. Both walk the
 * fields in declaration order, so the two must change together. Setters store values as given,
 * with no checks.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credit record carried as a Parcelable; all fields but the updateDesc text are primitives, so
 * none of those is ever null after unparcelling.
 */
public class CreditSuitBean implements Parcelable {

    /**
     * id : 0
     * createUser : 0
     * createTime : 0
     * updateUser : 0
     * updateTime : 0
     * updateDesc : string
     * status : 0
     * priority : 0
     * credit : 0
     * creditSysSend : 0
     */

    private long id;
    private long createUser;
    private long createTime;
    private long updateUser;
    private long updateTime;
    /**
     * The server's text, written with writeString, so both Parcel sides must keep that type.
     */
    private String updateDesc;
    private int status;
    private int priority;
    private int credit;
    private int creditSysSend;

    public long getId() {
        return id;
    }

    /**
     * Setters on identifier and time fields accept any long, including zero or negative values.
     */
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

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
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

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getCreditSysSend() {
        return creditSysSend;
    }

    public void setCreditSysSend(int creditSysSend) {
        this.creditSysSend = creditSysSend;
    }

    /**
     * Zero tells Android that no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values: five longs, the updateDesc string, then four ints. The constructor must
     * read the same types in the same sequence, or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.createUser);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateUser);
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateDesc);
        dest.writeInt(this.status);
        dest.writeInt(this.priority);
        dest.writeInt(this.credit);
        dest.writeInt(this.creditSysSend);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. It leaves
     * all numbers at zero and updateDesc null.
     */
    public CreditSuitBean() {
    }

    /**
     * Mirrors writeToParcel step by step; reading an int where a long was written would shift all
     * the fields that follow.
     */
    protected CreditSuitBean(Parcel in) {
        this.id = in.readLong();
        this.createUser = in.readLong();
        this.createTime = in.readLong();
        this.updateUser = in.readLong();
        this.updateTime = in.readLong();
        // A null written by writeString comes back as null here.
        this.updateDesc = in.readString();
        this.status = in.readInt();
        this.priority = in.readInt();
        this.credit = in.readInt();
        this.creditSysSend = in.readInt();
    }

    /**
     * Android finds this static field by name when it recreates the record from a Parcel or builds
     * an array of them for a typed list.
     */
    public static final Creator<CreditSuitBean> CREATOR = new Creator<CreditSuitBean>() {
        @Override
        public CreditSuitBean createFromParcel(Parcel source) {
            return new CreditSuitBean(source);
        }

        @Override
        public CreditSuitBean[] newArray(int size) {
            return new CreditSuitBean[size];
        }
    };
}

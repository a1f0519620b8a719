/*
 * Account record for a user: balance and frozen balance, point counts, verification data, audit
 * stamps and a nested UserInfo. It moves between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. Getters and setters expose each field without checks, so
 * any value, including a null string or a null user, can be stored and parcelled.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {

    /**
     * createTime : 1525877766000
     * createUser : 0
     * authed : 0
     * authedIdno : string
     * authedName : string
     * balance : 0
     * frozBlc : 0
     * id : 0
     * integral : 4
     * nextLvIntegral : 30
     * status : 0
     * updateDesc : string
     * updateTime : 1525877766000
     * updateUser : 0
     * user : {"account":"string","avatarUrl":"string","createTime":"string","createUser":0,"gbgTypeIds":"0","id":0,"lastLoginTip":"string","lastLoginTime":0,"mobile":"string","nickname":"string","nickanme":"string","role":0,"status":0,"updateDesc":"string","updateTime":0,"updateUser":0,"userCert":{},"userType":"1"}
     * userId : 0
     */

    private long createTime;
    private long createUser;
    private int authed;
    private String authedIdno;
    private String authedName;
    private double balance;
    private double frozBlc;
    private long id;
    private int integral;
    private int nextLvIntegral;
    private int status;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    /**
     * Nested user data, parcelled with writeParcelable so that its own Parcelable code runs inside
     * this record's write and read.
     */
    private UserInfo user;
    private long userId;

    /**
     * Lets code build an empty account and fill it through setters. Every number starts at zero
     * and every reference at null.
     */
    public AccountInfo() {

    }

    /**
     * Reads in the exact sequence writeToParcel writes, which is not the field declaration order:
     * authed first, then the two verification strings, balance, and so on to userId. Adding,
     * removing or reordering a field on one side only shifts every later read and yields wrong
     * values or a failed read.
     */
    protected AccountInfo(Parcel in) {
        authed = in.readInt();
        authedIdno = in.readString();
        authedName = in.readString();
        balance = in.readDouble();
        createTime = in.readLong();
        createUser = in.readLong();
        frozBlc = in.readDouble();
        id = in.readLong();
        integral = in.readInt();
        nextLvIntegral = in.readInt();
        status = in.readInt();
        updateDesc = in.readString();
        updateTime = in.readLong();
        updateUser = in.readLong();
        // Uses UserInfo's class loader so the nested class can be resolved. A null user written on
        // the other side comes back as null.
        user = in.readParcelable(UserInfo.class.getClassLoader());
        userId = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild accounts from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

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

    public int getAuthed() {
        return authed;
    }

    public void setAuthed(int authed) {
        this.authed = authed;
    }

    public String getAuthedIdno() {
        return authedIdno;
    }

    public void setAuthedIdno(String authedIdno) {
        this.authedIdno = authedIdno;
    }

    public String getAuthedName() {
        return authedName;
    }

    public void setAuthedName(String authedName) {
        this.authedName = authedName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFrozBlc() {
        return frozBlc;
    }

    public void setFrozBlc(double frozBlc) {
        this.frozBlc = frozBlc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getNextLvIntegral() {
        return nextLvIntegral;
    }

    public void setNextLvIntegral(int nextLvIntegral) {
        this.nextLvIntegral = nextLvIntegral;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /**
     * Zero means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read at the same point in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authed);
        dest.writeString(authedIdno);
        dest.writeString(authedName);
        dest.writeDouble(balance);
        dest.writeLong(createTime);
        dest.writeLong(createUser);
        dest.writeDouble(frozBlc);
        dest.writeLong(id);
        dest.writeInt(integral);
        dest.writeInt(nextLvIntegral);
        dest.writeInt(status);
        dest.writeString(updateDesc);
        dest.writeLong(updateTime);
        dest.writeLong(updateUser);
        // Passing flags on lets the nested user see the same write options.
        dest.writeParcelable(user,flags);
        dest.writeLong(userId);
    }
}

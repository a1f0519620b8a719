/*
 * Holds one account record (balance figures, level progress and two nested user objects) as plain
 * fields, and lets Android pass it between components by flattening it into a Parcel.
 * writeToParcel and the protected Parcel constructor form a matched pair: the constructor reads
 * back the exact sequence of types the writer emitted. CREATOR is the entry point the platform
 * calls to run that constructor, and the nested objects travel through their own Parcelable code.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SvAccountInfo implements Parcelable {

    /**
     * id : 0
     * userId : 0
     * balance : 0
     * frozBlc : 0
     * authed : 0
     * svUser : {"id":"","userId":0,"createTime":0,"createUser":0,"updateTime":0,"updateUser":0,"updateDesc":"","status":0,"auth":0,"auditStatus":0,"level":0,"credit":0,"creditMax":0,"creditRcg":0,"priority":0,"onJob":0,"idno":"","realname":"","idImg1":"","idImg2":"","idImg3":"","rcgCredit":0,"allIncome":0,"auditId":0,"user":{"id":0,"mobile":"","nickname":"","gender":0,"pwd":"","email":"","genuine":0,"status":0,"loginTime":"","createTime":"","createUser":0,"updateTime":"","updateUser":0,"updateDesc":"","imGuid":"","imType":0,"icon":""}}
     * user : {"id":0,"mobile":"","nickname":"","gender":0,"pwd":"","email":"","genuine":0,"status":0,"loginTime":"","createTime":"","createUser":0,"updateTime":"","updateUser":0,"updateDesc":"","imGuid":"","imType":0,"icon":""}
     * nextLvExp : 0
     * curLvName :
     * nextLvName :
     */

    private long id;
    private long userId;
    private double balance;
    private int frozBlc;
    private int authed;
    private SvUserInfo svUser;
    private UserInfo user;
    private int nextLvExp;
    private String curLvName;
    private String nextLvName;

    /**
     * Leaves every number at zero and every reference null; null strings and null nested objects
     * are written as null markers and read back as null, so a partly filled instance still
     * parcels.
     */
    public SvAccountInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getFrozBlc() {
        return frozBlc;
    }

    public void setFrozBlc(int frozBlc) {
        this.frozBlc = frozBlc;
    }

    public int getAuthed() {
        return authed;
    }

    public void setAuthed(int authed) {
        this.authed = authed;
    }

    public SvUserInfo getSvUser() {
        return svUser;
    }

    public void setSvUser(SvUserInfo svUser) {
        this.svUser = svUser;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getNextLvExp() {
        return nextLvExp;
    }

    public void setNextLvExp(int nextLvExp) {
        this.nextLvExp = nextLvExp;
    }

    public String getCurLvName() {
        return curLvName;
    }

    public void setCurLvName(String curLvName) {
        this.curLvName = curLvName;
    }

    public String getNextLvName() {
        return nextLvName;
    }

    public void setNextLvName(String nextLvName) {
        this.nextLvName = nextLvName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores bare values with no field names, so the types and order here must mirror
        // the constructor exactly; reading id as an int instead of a long would shift every later
        // field.
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeDouble(this.balance);
        dest.writeInt(this.frozBlc);
        dest.writeInt(this.authed);
        // The caller's flags are passed on so nested objects are written in the same mode as this
        // one.
        dest.writeParcelable(this.svUser, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.nextLvExp);
        dest.writeString(this.curLvName);
        dest.writeString(this.nextLvName);
    }

    protected SvAccountInfo(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.balance = in.readDouble();
        this.frozBlc = in.readInt();
        this.authed = in.readInt();
        // The nested class's own loader is passed so the platform can find that class's CREATOR
        // when rebuilding it.
        this.svUser = in.readParcelable(SvUserInfo.class.getClassLoader());
        this.user = in.readParcelable(UserInfo.class.getClassLoader());
        this.nextLvExp = in.readInt();
        this.curLvName = in.readString();
        this.nextLvName = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR through reflection, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<SvAccountInfo> CREATOR = new Parcelable.Creator<SvAccountInfo>() {
        @Override
        public SvAccountInfo createFromParcel(Parcel source) {
            return new SvAccountInfo(source);
        }

        @Override
        public SvAccountInfo[] newArray(int size) {
            return new SvAccountInfo[size];
        }
    };
}

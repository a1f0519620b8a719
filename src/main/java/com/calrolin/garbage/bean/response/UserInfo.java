/*
 * Carries the account holder's profile and flattens it into a Parcel so it can be passed between
 * Android components. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, and CREATOR is what Android uses to rebuild objects and arrays from a Parcel.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account holder. gbgUserType is a bit mask of the roles in UserType.
 */
public class UserInfo implements Parcelable {
    private long id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String invCode;
    private int gbgUserType;
    private int level;

    public UserInfo() {
    }

    /**
     * Reads a long, four strings and two ints, in exactly the order writeToParcel writes them.
     * Adding, removing or reordering a field on one side without the other shifts every later
     * read.
     */
    protected UserInfo(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        invCode = in.readString();
        gbgUserType = in.readInt();
        level = in.readInt();
    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public, static
     * and called CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvCode() {
        return invCode;
    }

    public int getGbgUserType() {
        return gbgUserType;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(invCode);
        dest.writeInt(gbgUserType);
        dest.writeInt(level);
    }
}

/*
 * Lists the user roles, each with a display name and a bit position. getIdentity(int) turns a
 * combined integer into the list of roles whose bits are set.
 */
package com.calrolin.garbage.bean;

import java.util.ArrayList;
import java.util.List;

public enum UserType {

    user_person("个人用户",1),
    user_enterprise("企业用户",2),
    server("跑腿用户",3),
    packer_manage("中转站管理用户",4),
    packer("中转站用户",5),
    welfare("公益用户",6),
    patroller("巡查用户",7)

    ;
    public String name;
    public int mask;

    UserType(String name, int mask) {
        this.mask = mask;
        this.name = name;
    }

    public String getIdentity() {
        return this.name;
    }

    /**
     * Walks values() in declaration order, so 6 (binary 110) gives user_enterprise then server. A
     * value of 0 gives an empty list.
     */
    public static List<UserType> getIdentity(int mask) {
        List<UserType> user_types = new ArrayList<>();
        for (UserType type : UserType.values()) {
            if (type.identity(mask)) {
                user_types.add(type);
            }
        }
        return user_types;
    }

    /**
     * True when bit (mask - 1) is set, e.g. 5 (binary 101) matches user_person and server.
     */
    public boolean identity(int mask) {
        return ((mask >> (this.mask - 1)) & 1) > 0;
    }
}

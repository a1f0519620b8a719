/*
 * Holds one category node with 24 scalar fields and an optional list of child nodes of the same
 * class, so a whole tree can hang under one root. An instance is either built empty and filled
 * through the setters, or rebuilt from a Parcel by CREATOR, which calls the protected Parcel
 * constructor. writeToParcel and that constructor work as a pair: they must handle the same
 * fields, with the same types, in the same order. Both also recurse into children through CREATOR,
 * so every nested node travels with its parent.
 */
package com.calrolin.garbage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypeBean implements Parcelable {
    private long createTime;
    private long createUser;
    private int servRange;
    private int status;
    private double suggestPrice;
    private String typeIcon;
    private int typeLevel;
    private String typeName;
    private String updateDesc;
    private long updateTime;
    private long updateUser;
    private int addSvExp;

    private String desc;

    private String descr;

    private int hot;

    private long id;

    private String images;

    private int leafNode;

    private int parentId;

    private int payType;

    private int priority;

    private String remarks;


    private String url;

    private int vipFree;

    /**
     * Child nodes. This is null until setChildren is called, and a null list written to a Parcel
     * comes back as null rather than as an empty list.
     */
    private List<TypeBean> children;

    /**
     * Leaves every number at zero and every String and the child list null until the setters
     * assign them.
     */
    public TypeBean() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, which starts with addSvExp and
     * does not follow the order of the field declarations. A Parcel stores no names, so one
     * swapped or missing read shifts every later value into the wrong field.
     */
    protected TypeBean(Parcel in) {
        addSvExp = in.readInt();
        createTime = in.readLong();
        createUser = in.readLong();
        desc = in.readString();
        descr = in.readString();
        hot = in.readInt();
        id = in.readLong();
        images = in.readString();
        leafNode = in.readInt();
        parentId = in.readInt();
        payType = in.readInt();
        priority = in.readInt();
        remarks = in.readString();
        servRange = in.readInt();
        status = in.readInt();
        suggestPrice = in.readDouble();
        typeIcon = in.readString();
        typeLevel = in.readInt();
        typeName = in.readString();
        updateDesc = in.readString();
        updateTime = in.readLong();
        updateUser = in.readLong();
        url = in.readString();
        vipFree = in.readInt();
        // Rebuilds each child through CREATOR, and so through this same constructor, going one
        // level deeper for each level of nesting. It must stay the last read to match
        // writeTypedList at the end of writeToParcel.
        children = in.createTypedArrayList(CREATOR);
    }

    /**
     * Parcel finds this factory by the public static field named CREATOR, so renaming it or making
     * it non-static breaks unparceling of a TypeBean and of every child list.
     */
    public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel in) {
            return new TypeBean(in);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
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

    public int getServRange() {
        return servRange;
    }

    public void setServRange(int servRange) {
        this.servRange = servRange;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(double suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public void setTypeLevel(int typeLevel) {
        this.typeLevel = typeLevel;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public int getAddSvExp() {
        return addSvExp;
    }

    public void setAddSvExp(int addSvExp) {
        this.addSvExp = addSvExp;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getLeafNode() {
        return leafNode;
    }

    public void setLeafNode(int leafNode) {
        this.leafNode = leafNode;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVipFree() {
        return vipFree;
    }

    public void setVipFree(int vipFree) {
        this.vipFree = vipFree;
    }

    public List<TypeBean> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this node and in
     * anything parceled afterwards.
     */
    public void setChildren(List<TypeBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 24 scalar fields in a fixed order that the Parcel constructor mirrors read
        // for read. The flags argument is not used.
        dest.writeInt(addSvExp);
        dest.writeLong(createTime);
        dest.writeLong(createUser);
        dest.writeString(desc);
        dest.writeString(descr);
        dest.writeInt(hot);
        dest.writeLong(id);
        dest.writeString(images);
        dest.writeInt(leafNode);
        dest.writeInt(parentId);
        dest.writeInt(payType);
        dest.writeInt(priority);
        dest.writeString(remarks);
        dest.writeInt(servRange);
        dest.writeInt(status);
        dest.writeDouble(suggestPrice);
        dest.writeString(typeIcon);
        dest.writeInt(typeLevel);
        dest.writeString(typeName);
        dest.writeString(updateDesc);
        dest.writeLong(updateTime);
        dest.writeLong(updateUser);
        dest.writeString(url);
        dest.writeInt(vipFree);
        // Writes the list size, then each child through its own writeToParcel. A node with two
        // children therefore carries its own 24 fields, the count 2, and then both children's
        // fields and their children in turn.
        dest.writeTypedList(children);
    }
}

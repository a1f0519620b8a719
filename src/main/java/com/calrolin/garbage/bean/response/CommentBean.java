package com.calrolin.garbage.bean.response;

/**
 * A user's comment on a server, with its star rating.
 */
public class CommentBean {
    private UserInfo user;
    private String content;
    private long createTime;
    private float star;

    public CommentBean() {
    }

    public UserInfo getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public float getStar() {
        return star;
    }
}

package com.calrolin.garbage.bean.request;

/**
 * Request body; images, email and mobile are sent in addition to the sample fields above.
 */
public class FeedBackBody {

    /**
     * id : 0
     * fbType : 0
     * fbStatus : 0
     * content : string
     * remarks : string
     * userId : 0
     * priority : 0
     * updateDesc : string
     */

    public int id;
    public int fbType;
    public int fbStatus;
    public String content;
    public String remarks;
    public String images;
    public String email;
    public String mobile;
    public long userId;
    public int priority;
    public String updateDesc;
}

/*
 * Describes one cell of an image list. type tells content from the add button, and state holds one
 * of the CONTENT_STATE values. Two strings hold the local and remote locations of the image.
 */
package com.calrolin.garbage.bean;

public class ImageModel {

    /**
     * 内容
     */
    public final static int TYPE_CONTENT = 0;

    /**
     * 添加按钮类型
     */
    public final static int TYPE_ADDBTN = 1;

    /**
     * 不显示删除
     */
    public final static int CONTENT_STATE_SHOW = 0;

    /**
     * 显示所有删除
     */
    public final static int CONTENT_STATE_CANBEDEL = 1;

    /**
     * 上传中 隐藏所有删除
     */
    public final static int CONTENT_STATE_UPLOADING = 2;

    /**
     *  上传失败,长按去掉delView 和点击事件
     */
    public final static int CONTENT_STATE_ERROR = 3;

    public String localUri;
    public String remoteUrl;
    public int type; //条目类型
    public int state;  //条目状态


}

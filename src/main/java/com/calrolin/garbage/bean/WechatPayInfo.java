/*
 * Holds payment parameters copied field by field from a WechatInfo into the names used for
 * serialisation.
 */
package com.calrolin.garbage.bean;

import com.google.gson.annotations.SerializedName;

public class WechatPayInfo {

    /**
     * appId : YOUR_APP_ID
     * package : Sign=WXPay
     * sign : YOUR_SIGN
     * partnerId : YOUR_PARTNER_ID
     * prepayId : YOUR_PREPAY_ID
     * nonceStr : YOUR_NONCE_STR
     * timeStamp : YOUR_TIMESTAMP
     */

    private String appId;
    /**
     * package is a Java keyword, so the field is named packageX and Gson writes it under the key
     * package.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;

    /**
     * A null argument throws NullPointerException; each value is copied unchanged.
     */
    public WechatPayInfo(WechatInfo weChatInfo) {
        this.appId = weChatInfo.getAppid();
        this.packageX = weChatInfo.getPackageX();
        this.sign = weChatInfo.getSign();
        this.partnerId = weChatInfo.getPartnerid();
        this.prepayId = weChatInfo.getPrepayid();
        this.nonceStr = weChatInfo.getNoncestr();
        this.timeStamp = weChatInfo.getTimestamp();
    }
}

package com.calrolin.garbage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay data as the backend sends it, with lowercase keys; WechatPayInfo copies it into
 * the names the pay SDK reads.
 */
public class WechatInfo {

    /**
     * appid : YOUR_APP_ID
     * package : Sign=WXPay
     * sign : YOUR_SIGN
     * partnerid : YOUR_PARTNER_ID
     * prepayid : YOUR_PREPAY_ID
     * noncestr : YOUR_NONCE_STR
     * timestamp : YOUR_TIMESTAMP
     */

    private String appid;
    /**
     * "package" is a Java keyword, so the field is renamed and mapped back for JSON.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;

    public WechatInfo() {
    }

    public String getAppid() {
        return appid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

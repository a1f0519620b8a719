package com.calrolin.garbage.bean.response;

/**
 * A withdrawal channel, as drawChannelList returns it. The field names follow the keys that
 * CashAliDialog and BindBankActivity send when adding one; the id is what draw takes as channelId
 * and what an update sends as chid.
 */
public class CashChannelBean {

    private String id;
    /**
     * 1 = Alipay, 2 = bank card.
     */
    private int channelType;
    private String aliPay;
    private String bankName;
    private String cardNum;

    public CashChannelBean() {
    }

    public String getId() {
        return id;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getAliPay() {
        return aliPay;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }
}

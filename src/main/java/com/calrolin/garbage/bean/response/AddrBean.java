package com.calrolin.garbage.bean.response;

import android.os.Parcel;

/**
 * The address a recycling order is collected at: the same fields as an address book entry, with
 * its own CREATOR so that a parcelled order gives back an AddrBean.
 */
public class AddrBean extends AddressBean {

    public AddrBean() {
    }

    protected AddrBean(Parcel in) {
        super(in);
    }

    public static final Creator<AddrBean> CREATOR = new Creator<AddrBean>() {
        @Override
        public AddrBean createFromParcel(Parcel in) {
            return new AddrBean(in);
        }

        @Override
        public AddrBean[] newArray(int size) {
            return new AddrBean[size];
        }
    };
}

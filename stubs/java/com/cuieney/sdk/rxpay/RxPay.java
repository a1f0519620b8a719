// Stand-in for com.cuieney.sdk.rxpay.RxPay (RxPay, not served by the registry): a billing
// stand-in. There is no WeChat or Alipay app to pay through, so every request answers unpaid
// (false).
package com.cuieney.sdk.rxpay;

import android.app.Activity;

import io.reactivex.Observable;

public class RxPay {

    public RxPay(Activity activity) {
    }

    public Observable<Boolean> requestWXpay(String payInfo) {
        return Observable.just(false);
    }

    public Observable<Boolean> requestAlipay(String orderInfo) {
        return Observable.just(false);
    }
}

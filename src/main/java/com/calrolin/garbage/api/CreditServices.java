/*
 * Declares Retrofit POST endpoints for credit top-ups: listing the packages, then recharging
 * either by package id or by amount, each with a payment type.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.CreditSuitBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three recharge calls return ApiModel<Object>, so the payment payload has no declared type
 * and its runtime form depends on the converter. Double amounts go out in their decimal text form,
 * for example 10.0 for 10.
 */
public interface CreditServices {

    /**
     * 获取所有套餐信息
     */
    @POST("gbg/clt/creditSuit/ca/allSuit")
    Observable<ApiModel<List<CreditSuitBean>>> allSuit();

    /**
     * 按套餐充值第三方充值入账
     */
    @POST("gbg/clt/creditSuit/ca/rcgCredit")
    Observable<ApiModel<Object>> rcgCredit(@Query("suitId") long suitId, @Query("payType") int payType);

    /**
     * 按金额充值第三方充值入账
     */
    @POST("gbg/clt/creditSuit/ca/rcgCreditOnly")
    Observable<ApiModel<Object>> rcgCreditOnly(@Query("rcgNum") double rcgNum, @Query("payType") int payType);

    /**
     * 按金额下单获取第三方唤醒需要的参数
     * amount 下单金额
     * payType 支付方式 1支付宝 2微信
     */
    @POST("gbg/clt/creditSuit/ca/rcgCreditByAmt")
    Observable<ApiModel<Object>> rcgCreditByAmt(@Query("amount") double amount, @Query("payType") int payType);

}

/*
 * Declares Retrofit endpoints for life service orders and their catalogue. The user creates an
 * order with order, confirms prepayment with orderPrepay and reports payment with userSubmit.
 * Staff then mark the work done with svrSubmit, after which the user can comment. Separate cancel
 * endpoints cover each stage from before payment to after payment, and getSvs and svDetails read
 * the service types.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.bean.response.OrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every input goes as a query parameter, including the nine order fields. orderPrepay returns
 * ApiModel<Object>, so the runtime form of its payload depends on the converter.
 * cancelLifeSvOrderByUserAfterPay and cancelLifeSvOrderByUserBeforeGet take an int orderId while
 * the other order calls take a long, so a caller holding a long id must narrow it for those two.
 * commentLifeSvOrderByUser turns each map entry into a query parameter and rejects null values.
 */
public interface LifeServices {

    /**
     * String orderDetail 订单内容描述
     * String prepay 预付金
     * String svTypeId 下单类型
     * long addrId 收货地址id
     * String concatMobile 联系方式
     * String concatUser 联系用户
     * int apm 时间选择[0=立即服务, 1=24小时, 2=早晨, 3=中午, 4=下午, 5=晚上]
     * String apmStart apm=0时，apmStart=”” ,apm=[1-5]时apmStart=yyyy-mm-dd（开始时间）
     * String apmEnd apm=0时，apmEnd=”” ,apm=[1-5]时apmEnd=yyyy-mm-dd（结束时间）
     */
    @POST("gbg/clt/lifeSvOrder/ca/order")
    Observable<ApiModel<OrderBean>> order(@Query("orderDetail") String orderDetail, @Query("prepay") String prepay,
                                          @Query("svTypeId") String svTypeId, @Query("addrId") long addrId,
                                          @Query("concatMobile") String concatMobile, @Query("concatUser") String concatUser,
                                          @Query("apm") int apm, @Query("apmStart") String apmStart, @Query("apmEnd") String apmEnd);

    /**
     * 用户确认订单为预付款
     */
    @POST("gbg/clt/lifeSvOrder/ca/orderPrepay")
    Observable<ApiModel<Object>> orderPrepay(@Query("orderId") long orderId, @Query("payType") int payType);


    /**
     * 用户已支付下单
     * orderId 订单id
     */
    @POST("gbg/clt/lifeSvOrder/ca/userSubmit")
    Observable<ApiModel<Boolean>> userSubmit(@Query("orderId") long orderId);

    /**
     * 服务人员确认服务完成并等待客户评价
     * orderId 订单id
     */
    @POST("gbg/clt/lifeSvOrder/ca/svrSubmit")
    Observable<ApiModel<Boolean>> svrSubmit(@Query("orderId") long orderId);

    /**
     * 用户取消订单[下单之后支付之前]
     */
    @POST("gbg/clt/lifeSvOrder/ca/cancelLifeSvOrderByUser")
    Observable<ApiModel<Boolean>> cancelLifeSvOrderByUser(@Query("orderId") long orderId,
                                                          @Query("reason") String reason);

    /**
     * 服务员在支付之后取消订单
     */
    @POST("gbg/clt/lifeSvOrder/ca/cancelLifeSvOrderBySvrAfterPay")
    Observable<ApiModel<Boolean>> cancelLifeSvOrderBySvrAfterPay(@Query("orderId") long orderId,
                                                                 @Query("reason") String reason);

    /**
     * 用户支付之后取消订单
     */
    @POST("gbg/clt/lifeSvOrder/ca/cancelLifeSvOrderByUserAfterPay")
    Observable<ApiModel<Boolean>> cancelLifeSvOrderByUserAfterPay(@Query("orderId") int orderId,
                                                                  @Query("reason") String reason);

    /**
     * 用户在服务员上门之前取消订单
     */
    @POST("gbg/clt/lifeSvOrder/ca/cancelLifeSvOrderByUserBeforeGet")
    Observable<ApiModel<Boolean>> cancelLifeSvOrderByUserBeforeGet(@Query("orderId") int orderId,
                                                                   @Query("reason") String reason);

    /**
     * 用户服务完成后评价
     */
    @POST("gbg/clt/lifeSvOrder/ca/commentLifeSvOrderByUser")
    Observable<ApiModel<Boolean>> commentLifeSvOrderByUser(@QueryMap Map<String, Object> param);

    /**
     * 获取所有生活服务分类
     */
    @GET("gbg/clt/lifeSvType/cn/svs")
    Observable<ApiModel<List<LifeSvsBean>>> getSvs();

    /**
     * 获取生活服务详情
     */
    @GET("gbg/clt/lifeSvType/cn/svDetails")
    Observable<ApiModel<LifeSvsBean>> svDetails(@Query("svId") int svId);
}

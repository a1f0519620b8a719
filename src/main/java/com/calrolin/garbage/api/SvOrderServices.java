package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.SvsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The two cancel calls ending in AfterGet and BeforeGet take an int orderId, while the rest take a
 * long. An id above 2147483647 cannot be passed to those two. For order, apm picks which time is
 * meaningful: with apm=0, apmStart such as "0900" applies, and with apm=1, apmEnd such as "1400"
 * applies. prepay and svTypeId are sent as plain strings. For commentSvOrderByUser, Retrofit turns
 * each map entry into a query pair through toString(). It throws if any key or value in the map is
 * null.
 */
public interface SvOrderServices {

    /**
     * 获单后商家取消订单
     *
     * @param orderId 订单Id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/cancelSvOrderBySvrAfterGet")
    Observable<ApiModel<Boolean>> cancelSvOrderBySvrAfterGet(@Query("orderId") long orderId, @Query("reason") String reason);

    /**
     * 用户取消订单
     *
     * @param orderId 订单id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/cancelSvOrderByUser")
    Observable<ApiModel<Boolean>> cancelSvOrderByUser(@Query("orderId") long orderId,@Query("reason") String reason);

    /**
     * 订单取消 后置(确定商家之后)
     *
     * @param orderId 订单id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/cancelSvOrderByUserAfterGet")
    Observable<ApiModel> cancelSvOrderByUserAfterGet(@Query("orderId") int orderId, @Query("reason") String reason);

    /**
     * 用户在获单前取消订单
     *
     * @param orderId 订单id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/cancelSvOrderByUserBeforeGet")
    Observable<ApiModel> cancelSvOrderByUserBeforeGet(@Query("orderId") int orderId, @Query("reason") String reason);

    /**
     * 用户评论订单
     *
     * @param params 评论参数
     */
    @POST("gbg/clt/svOrder/ca/commentSvOrderByUser")
    Observable<ApiModel<Boolean>> commentSvOrderByUser(@QueryMap Map<String, Object> params);

    /**
     * 订单结束
     *
     * @param orderId 订单id
     */
    @POST("gbg/clt/svOrder/ca/endSvOrderBySvr")
    Observable<ApiModel<Boolean>> endSvOrderBySvr(@Query("orderId") long orderId);

    /**
     * 商家确认取消订单
     * @param orderId 订单id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/errSvOrderBySvrAfterGet")
    Observable<ApiModel> errSvOrderBySvrAfterGet(@Query("orderId")long orderId,@Query("reason")String reason);

    /**
     * 商家继续接单
     *
     * @param orderId 订单id
     * @param reason 原因
     */
    @POST("gbg/clt/svOrder/ca/errSvOrderByUser")
    Observable<ApiModel> errSvOrderByUser(@Query("orderId")long orderId,@Query("reason")String reason);

    /**
     * 商家端获取订单
     *
     * @param orderId 订单id
     */
    @POST("gbg/clt/svOrder/ca/getSvOrderBySvr")
    Observable<ApiModel<OrderBean>> getSvOrderBySvr(@Query("orderId") long orderId);


    /**
     *  保洁服务下单
     * @param orderDetail 地址描述
     * @param prepay 预付款金额
     * @param svTypeId 服务类型id：1杂屋服务; 3上门保洁;4轻奢擦鞋;5美颜保洁;6空调清洗;7日常清洁
     * @param addrId 服务地址id
     * @param concatMobile 联系电话
     * @param concatUser 联系人
     * @param  apm 上午或者下午：0上午，1下午
     * @param apmStart 上午时间段(ampm=0时,用户选择的上午服务的开始时间,如0900)
     * @param apmEnd 下午时间段(ampm=1时,用户选择的下午服务的结束时间,如1400)
     */
    @POST("gbg/clt/svOrder/ca/order")
    Observable<ApiModel<OrderBean>> order(@Query("orderDetail") String orderDetail,
                                           @Query("prepay") String prepay,
                                           @Query("svTypeId") String svTypeId,
                                           @Query("addrId") long addrId,
                                           @Query("concatMobile") String concatMobile,
                                           @Query("concatUser") String concatUser,
                                           @Query("apm") int apm,
                                           @Query("apmStart") String apmStart,
                                           @Query("apmEnd") String apmEnd
    );


    /**
     * 订单商家预付款
     *
     * @param orderId 订单id
     * @param payType 支付方式
     */
    @POST("gbg/clt/svOrder/ca/orderPrepay")
    Observable<ApiModel<Object>> orderPrepay(@Query("orderId") long orderId, @Query("payType") int payType);

    /**
     * 服务类型(应用中的4大类)
     *
     * @param hasChild [ 0:查询大类(保洁、跑腿、维修、家政/保姆) 1：查询对应的小类]
     */
    @GET("gbg/clt/svType/cn/svs")
    Observable<ApiModel<List<SvsBean>>> svs(@Query("hasChild") int hasChild);


}

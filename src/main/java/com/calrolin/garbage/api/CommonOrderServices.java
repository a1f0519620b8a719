/*
 * Declares Retrofit POST endpoints shared by all order kinds: staff statistics, the staff order
 * pool, staff and user order lists, order details, taking an order from the pool, the order
 * category list and VIP purchase. Every input goes as a query parameter, and every reply is
 * wrapped in ApiModel. orderPoolBySvr pages the pool, and each of the three
 * getXxxOrderInPoolByOrderId methods takes one order by id for the order kind named in its
 * comment.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.OrderTypeBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.StatisticInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Coordinates are doubles in orderPoolBySvr but Strings in the pool-taking methods, so the timer
 * case above passes the text 0 there, while a double 0 in the pool call goes out as 0.0. orderType
 * is an int for myOrdersBySvr and a String for myOrdersByUser. Primitive parameters are always
 * sent, so meaning "all" takes an explicit 0. buyVip returns ApiModel<Object>, so the runtime form
 * of its payment payload depends on the converter.
 */
public interface CommonOrderServices {

    /**
     * 服务员查看统计信息 今日总单,待接单,进行中,历史总单
     */
    @POST("gbg/clt/order/ca/statisticInfoBySvr")
    Observable<ApiModel<StatisticInfoBean>> statisticInfoBySvr();

    /**
     * 服务员查看订单池
     * longitude 经度
     * latitude 纬度
     * distance 近,远
     * page 分页
     * limit 分页
     * orderType 分类类型(不传或0:查看所有分类订单；其它:垃圾分类和生活服务根据字典编码)
     */
    @POST("gbg/clt/order/ca/orderPoolBySvr")
    Observable<ApiModel<PageBean<OrderBean>>> orderPoolBySvr(@Query("longitude") double longitude,
                                                             @Query("latitude") double latitude,
                                                             @Query("distance") int distance,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("orderType") int orderType);

    /**
     * 服务员查看我的订单列表
     * 分页
     * page 分页索引(默认1)
     * limit 分页尺寸(默认10)
     * orderStatus 状态(不传或0:查看所有)
     */
    @POST("gbg/clt/order/ca/myOrdersBySvr")
    Observable<ApiModel<PageBean<OrderBean>>> myOrdersBySvr(@Query("page") int page, @Query("limit") int limit,
                                                            @Query("orderType") int orderType, @Query("orderStatus") String orderStatus);

    /**
     * 用户查看我的订单列表
     * 分页
     * page 分页索引(默认1)
     * limit 分页尺寸(默认10)
     * orderStatus 状态(不传或0:查看所有)
     */
    @POST("gbg/clt/order/ca/myOrdersByUser")
    Observable<ApiModel<PageBean<OrderBean>>> myOrdersByUser(@Query("page") int page, @Query("limit") int limit,
                                                             @Query("orderType") String orderType, @Query("orderStatus") String orderStatus);

    /**
     * 查看订单详情和日志
     * orderId 订单id
     */
    @POST("gbg/clt/order/ca/orderItemByUser")
    Observable<ApiModel<OrderBean>> orderItemByUser(@Query("orderId") long orderId);

    /**
     * 服务员查看垃圾订单详情和日志
     * orderId 订单id
     */
    @POST("gbg/clt/order/ca/orderItemBySvr")
    Observable<ApiModel<OrderBean>> orderItemBySvr(@Query("orderId") long orderId);

    /**
     * 垃圾分类服务员从订单池接单
     * orderId 订单id
     * 如果定时器自动过滤则longitude和latitude传0
     */
    @POST("gbg/clt/order/ca/getGbgOrderInPoolByOrderId")
    Observable<ApiModel<OrderBean>> getGbgOrderInPoolByOrderId(@Query("orderId") long orderId,
                                                               @Query("longitude") String longitude,
                                                               @Query("latitude") String latitude);

    /**
     * 生活服务服务员从订单池接单
     * orderId 订单id
     * 如果定时器自动过滤则longitude和latitude传0
     */
    @POST("gbg/clt/order/ca/getLifeSvOrderInPoolByOrderId")
    Observable<ApiModel<OrderBean>> getLifeSvOrderInPoolByOrderId(@Query("orderId") long orderId,
                                                                  @Query("longitude") String longitude,
                                                                  @Query("latitude") String latitude);

    /**
     * 服务员从订单池接单
     * orderId 订单id
     * 如果定时器自动过滤则longitude和latitude传0
     */
    @POST("gbg/clt/order/ca/getSvOrderInPoolByOrderId")
    Observable<ApiModel<OrderBean>> getSvOrderInPoolByOrderId(@Query("orderId") long orderId,
                                                              @Query("longitude") String longitude,
                                                              @Query("latitude") String latitude);

    /**
     * 获取所有垃圾分类的订单分类和生活服务的一级分类
     */
    @POST("gbg/clt/order/cn/getOrderType")
    Observable<ApiModel<List<OrderTypeBean>>> getOrderType();

    // 会员相关

    /**
     * 用户购买会员
     * vipLevel 会员id
     * payType 支付类型 1支付宝 2微信
     */
    @POST("gbg/clt/order/ca/buyVip")
    Observable<ApiModel<Object>> buyVip(@Query("vipLevel") int vipLevel, @Query("payType") int payType);
}

/*
 * Declares Retrofit endpoints for garbage recycling orders. A user builds a server-side cache of
 * items with addCacheItem, reads it back with cacheItemList, trims it with delCacheItem or
 * clearCacheItem and submits it with order, while quickOrder sends an OrderBody directly. Staff
 * resolve a bag number to an order id, load that order, add or delete items and close it with
 * endGbgOrderBySvr, which sets the price and weight. The remaining calls cover cancelling,
 * comments, category trees, statistics, education content and a history download.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.request.OrderBody;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.EduTypeBean;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.UserStatiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface GarbageServices {

    /**
     * 缓存垃圾
     */
    @POST("gbg/clt/gbgOrder/ca/addCacheItem")
    Observable<ApiModel<Boolean>> addCacheItem(@Query("typeId") long typeId,
                                               @Query("images") String images,
                                               @Query("sku") String sku,
                                               @Query("estimateValue") double estimateValue,
                                               @Query("remarks") String remarks,
                                               @Query("weight") int weight);

    /**
     * 获取缓存的垃圾信息
     */
    @POST("gbg/clt/gbgOrder/ca/cacheItemList")
    Observable<ApiModel<List<GarbageCacheItemBean>>> cacheItemList();

    /**
     * 删除垃圾缓存
     */
    @POST("gbg/clt/gbgOrder/ca/delCacheItem")
    Observable<ApiModel<Boolean>> delCacheItem(@Query("itemId") long itemId);

    /**
     * 清空垃圾缓存
     */
    @POST("gbg/clt/gbgOrder/ca/clearCacheItem")
    Observable<ApiModel<Boolean>> clearCacheItem();

    /**
     * 提交订单(缓存的垃圾)
     */
    @POST("gbg/clt/gbgOrder/ca/order")
    Observable<ApiModel<OrderBean>> order(@Body OrderBody orderBody);

    /**
     * 快捷提交订单
     */
    @POST("gbg/clt/gbgOrder/ca/quickOrder")
    Observable<ApiModel<OrderBean>> quickOrder(@Body OrderBody orderBody);

    /**
     * 根据垃圾袋编号获取订单id
     */
    @POST("gbg/clt/gbgOrder/ca/getOrderIdByBagNum")
    Observable<ApiModel<Long>> getOrderIdByBagNum(@Query("bagNum") String bagNum);

    /**
     * 服务员查询垃圾订单详情
     */
    @POST("gbg/clt/gbgOrder/ca/getGbgOrderBySvr")
    Observable<ApiModel<OrderBean>> getGbgOrderBySvr(@Query("orderId") long orderId);

    /**
     * 服务员添加垃圾项到给定订单
     */
    @POST("gbg/clt/gbgOrder/ca/addOrderItemBySvr")
    Observable<ApiModel<Boolean>> addOrderItemBySvr(@Query("orderId") long orderId,
                                                    @Query("typeId") long typeId,
                                                    @Query("images") String images,
                                                    @Query("sku") String sku,
                                                    @Query("estimateValue") double estimateValue,
                                                    @Query("truthValue") double truthValue,
                                                    @Query("remarks") String remarks,
                                                    @Query("weight") double weight);

    /**
     * 删除服务员上门添加的垃圾
     */
    @POST("gbg/clt/gbgOrder/ca/delOrderItemBySvr")
    Observable<ApiModel<Boolean>> delOrderItemBySvr(@Query("orderId") long orderId, @Query("orderItemId") long orderItemId);

    /**
     * 服务员结算设置支付金额和垃圾实重(并结束订单)
     */
    @POST("gbg/clt/gbgOrder/ca/endGbgOrderBySvr")
    Observable<ApiModel<Boolean>> endGbgOrderBySvr(@Query("orderId") long orderId,
                                                   @Query("price") double price,
                                                   @Query("weight") double weight);

    /**
     * 用户查看我发起的垃圾订单后取消订单
     */
    @POST("gbg/clt/gbgOrder/ca/cancelGbgOrderByUser")
    Observable<ApiModel<Boolean>> cancelGbgOrderByUser(@Query("orderId") long orderId,
                                                       @Query("reason") String reason);

    /**
     * 服务员接单后取消订单
     */
    @POST("gbg/clt/gbgOrder/ca/cancelGbgOrderBySvrAfterGet")
    Observable<ApiModel<Boolean>> cancelGbgOrderBySvrAfterGet(@Query("orderId") long orderId,
                                                              @Query("reason") String reason);

    /**
     * 用户提交评论
     */
    @POST("gbg/clt/gbgOrder/ca/commentGbgOrderByUser")
    Observable<ApiModel<Boolean>> commentGbgOrderByUser(@QueryMap Map<String, Object> params);

    /**
     * 获取所有的垃圾分类
     */
    @GET("gbg/clt/gbgType/cn/types")
    Observable<ApiModel<List<GarbageTypeBean>>> types(@Query("hasChild") int hasChild);

    /**
     * 获取给定根分类下的垃圾分类
     */
    @GET("gbg/clt/gbgType/cn/chTypes")
    Observable<ApiModel<List<GarbageTypeBean>>> chTypes(@Query("rootType") int rootType);

    /**
     * 用户查看个人垃圾分类统计信息
     */
    @POST("gbg/clt/gbgOrder/ca/gbgOrderStatistics")
    Observable<ApiModel<UserStatiBean>> gbgOrderStatistics();

    /**
     * 教育宣传
     */
    @GET("gbg/clt/gbgEduType/cn/getType")
    Observable<ApiModel<EduTypeBean>> getEduType(@Query("type") int type);

    /**
     * 下载用户垃圾历史
     */
    @GET("gbg/clt/gbgOrder/ca/gbgOrderDownUrl")
    @Streaming
    Observable<ResponseBody> gbgOrderDownUrl(@Query("startTime") long start, @Query("endTime") long end);

}

/*
 * Declares the Retrofit endpoints a packing-station client calls: a staging list of cached items
 * (add, list, delete one, clear), the station's garbage types, placing and editing bag orders,
 * order lists and statistics, staff accounts and station details. The interface holds no state;
 * Retrofit turns each method into an HTTP request on a relative path under
 * gbg/clt/pkgStationMng/ca/, resolved against the base URL it was built with. Every method uses
 * POST except staffList, which uses GET. Each call returns an RxJava Observable wrapping ApiModel,
 * so a Retrofit instance with an RxJava 2 call adapter is needed, and the request is sent only
 * when the Observable is subscribed.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.OrderStatisticsBeam;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PkgStationMngServices {

    /**
     * 暂存有害垃圾的快照
     * @param typeId
     * @param images
     * @param sku
     * @param remarks
     * @param weight
     * @param price
     */
    @POST("gbg/clt/pkgStationMng/ca/addCacheItem")
    Observable<ApiModel<Boolean>> addCacheItem(@Query("typeId") long typeId,
                                               @Query("images") String images,
                                               @Query("sku") String sku,
                                               @Query("remarks") String remarks,
                                               @Query("weight") double weight,
                                               @Query("price") double price);


    /**
     * 小站添加垃圾类型
     * @param stationId 小站
     * @param typeId 垃圾类型id
     * @param price 单价
     */
    @POST("gbg/clt/pkgStationMng/ca/addGbgType")
    Observable<ApiModel<Boolean>> addGbgType(@Query("stationId") long stationId,
                                             @Query("typeId")long typeId,
                                             @Query("price")double price);


    /**
     * Sends a POST with no parameters at all, so nothing in the request picks whose items come
     * back. The reply is declared as a list of GarbageCacheItemBean, the same endpoint family that
     * addCacheItem, delCacheItem and clearCacheItem write to.
     */
    @POST("gbg/clt/pkgStationMng/ca/cacheItemList")
    Observable<ApiModel<List<GarbageCacheItemBean>>> cacheItemList();


    /**
     * 清空暂存袋
     */
    @POST("gbg/clt/pkgStationMng/ca/clearCacheItem")
    Observable<ApiModel<Boolean>> clearCacheItem();

    /**
     * 小站员工从袋子里面删除有害垃圾
     * @param bagItemId
     */
    @POST("gbg/clt/pkgStationMng/ca/delBagItem")
    Observable<ApiModel<Boolean>> delBagItem(@Query("bagItemId") long bagItemId);


    /**
     * 删除
     * @param itemId
     */
    @POST("gbg/clt/pkgStationMng/ca/delCacheItem")
    Observable<ApiModel<Boolean>> delCacheItem(@Query("itemId")long itemId);

    /**
     * 小站删除垃圾类型
     * @param typeId
     * @param stationId
     */
    @POST("gbg/clt/pkgStationMng/ca/delGbgType")
    Observable<ApiModel<Boolean>> delGbgType(@Query("typeId") long typeId,@Query("stationId") long stationId);

    /**
     * 获取用户信息
     * @param userId
     */
    @POST("gbg/clt/pkgStationMng/ca/getUserInfo")
    Observable<ApiModel<UserInfo>> getUserInfo(@Query("userId")long userId);

    /**
     * Both bounds go out as plain decimal longs, for example startTime=0&endTime=100. This
     * interface fixes neither their unit nor whether the range is inclusive, so callers must match
     * the server's convention.
     */
    @POST("gbg/clt/pkgStationMng/ca/myOrderStatistics")
    Observable<ApiModel<OrderStatisticsBeam>> myOrderStatistics(@Query("startTime") long startTime,@Query("endTime")long endTime);


    /**
     * The Java parameter limit is sent under the query name size, unlike the limit name used by
     * staffList. The booleans are rendered as text, so page 1 with size 20, needStaffInfo true and
     * needItems false produces
     * page=1&size=20&startTime=...&endTime=...&needStaffInfo=true&needItems=false.
     */
    @POST("gbg/clt/pkgStationMng/ca/myStationOrders")
    Observable<ApiModel<PageBean<OrderBean>>> myStationOrders(@Query("page") int page,
                                                             @Query("size") int limit,
                                                              @Query("startTime") long startTime,
                                                              @Query("endTime")long endTime,
                                                              @Query("needStaffInfo") boolean needStaffInfo,
                                                              @Query("needItems") boolean needItems);

    /**
     * 下单
     * @param userId
     * @param bagNum 10个字符的包编号
     * @param remarks 类型id:重量:单价;类型id:重量:单价;类型id:重量:单价
     */
    @POST("gbg/clt/pkgStationMng/ca/order")
    Observable<ApiModel> order(@Query("userId")long userId,@Query("bagNum")String bagNum, @Query("remarks") String remarks);

    /**
     * 小站详情
     * @param pkgStationId
     * @param longitude
     * @param latitude
     */

    @POST("gbg/clt/pkgStationMng/ca/pkgStationDetails")
    Observable<ApiModel> pkgStationDetails(@Query("pkgStationId")long pkgStationId,@Query("longitude") double longitude, @Query("latitude") double latitude);


    @FormUrlEncoded
    @POST("gbg/clt/pkgStationMng/ca/staffAdd")
    Observable<ApiModel<Boolean>> staffAdd(@Query("username") String username,
                                              @Field("password") String password,
                                              @Query("nickname") String nickname,
                                              @Query("avatar") String avatar,
                                              @Query("stationId") long stationId);

    /**
     * Both ids are required primitives, so each is always present in the query string. The staff
     * id and the station id are sent under separate names.
     */
    @POST("gbg/clt/pkgStationMng/ca/staffDel")
    Observable<ApiModel<Boolean>> staffDel(@Query("staffId")long staffId,
                                           @Query("stationId") long stationId);



    /**
     * 员工信息
     * @param bagNum
     */
    @POST("gbg/clt/pkgStationMng/ca/staffInfo")
    Observable<ApiModel> staffInfo(@Query("bagNum") long bagNum);

    /**
     * 员工列表
     * @param page
     * @param size
     * @param pkgStationId
     */
    @GET("gbg/clt/pkgStationMng/ca/staffList")
    Observable<ApiModel> staffList(@Query("page") int page,
                                   @Query("limit") int size,
                                   @Query("stationId") long pkgStationId);


    /**
     * 确认包id是否正确
     * @param bagNum
     */
    @POST("gbg/clt/pkgStationMng/ca/sureBagInfo")
    Observable<ApiModel> sureBagInfo(@Query("bagNum") String bagNum);

    /**
     * 修改订单
     * @param bagNum
     * @param remarks
     * @param weight
     * @param price
     */
    @POST("gbg/clt/pkgStationMng/ca/updBagInfo")
    Observable<ApiModel> updBagInfo(@Query("bagNum") long bagNum,
                                   @Query("remarks") String remarks,
                                   @Query("weight")double weight,
                                   @Query("price") double price);

    /**
     * 修改袋子信息
     * @param bagItemId 袋子id
     * @param remarks 类型id:重量:单价;类型id:重量:单价;类型id:重量:单价
     * @param weight 总重量
     * @param price 总价
     */
    @POST("gbg/clt/pkgStationMng/ca/updBagItem")
    Observable<ApiModel> updBagItem(@Query("bagItemId") long bagItemId,
                                  @Query("remarks") String remarks,
                                  @Query("weight") double weight,
                                  @Query("price") double price);

    /**
     * Each String is URL-encoded into the query string, and any that are null are omitted. images
     * is a single String, so a set of pictures has to be packed into one value by the caller
     * before this call.
     */
    @POST("gbg/clt/pkgStationMng/ca/updpackingStation")
    Observable<ApiModel<Boolean>> updpackingStation(@Query("stationId") long stationId,
                                             @Query("stationName")String stationName,
                                             @Query("svTime") String svTime,
                                             @Query("concatUser") String concatUser,
                                             @Query("concatMobile") String concatMobile,
                                             @Query("images") String images);
}

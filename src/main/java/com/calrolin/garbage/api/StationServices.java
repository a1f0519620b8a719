package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.BagPointBean;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.VillageBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paged calls take page, limit, longitude and latitude in that order. A swapped pair still
 * compiles because both coordinates are double. Coordinates are sent through Double.toString(),
 * for example 120.5 as "120.5". This pkgStationDetails uses the pkgStation/cn path and returns
 * PackingStationBean. The method of the same name in PkgStationMngServices uses a different path
 * and returns an untyped ApiModel. stationTypesByStaff is the only GET here, and its rootType also
 * travels as a query. pkgStationsByVillageName returns an untyped ApiModel. A null villageName
 * drops that key from the URL.
 */
public interface StationServices {


    /**
     * 社区加入到小区列表
     *
     * @param villageId 社区id
     */
    @POST("gbg/clt/svVillage/ca/addSvVillage")
    Observable<ApiModel<Boolean>> addSvVillage(@Query("villageId") long villageId);

    /**
     * 小区垃圾投放点分页
     * @param page 页码
     * @param limit 数量
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/bag/cn/bagPoints")
    Observable<ApiModel<PageBean<BagPointBean>>> bagPoints(@Query("page") int page, @Query("limit") int limit,
                                                           @Query("longitude") double longitude,
                                                           @Query("latitude") double latitude);

    /**
     * 删除社区
     *
     * @param villageId 社区id
     */
    @POST("gbg/clt/svVillage/ca/delSvVillage")
        Observable<ApiModel<Boolean>> delSvVillage(@Query("villageId") long villageId);

    /**
     * 小区垃圾投放点是否存在
     *
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/bag/cn/hasBagPoints")
    Observable<ApiModel<Boolean>> hasBagPoints(@Query("longitude") double longitude, @Query("latitude") double latitude);


    /**
     * 我服务的小区列表
     */
    @POST("gbg/clt/svVillage/ca/mySvVillage")
    Observable<ApiModel<List<VillageBean>>> mySvVillage();

    /**
     * 小站详情
     *
     * @param pkgStationId 小站id
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/pkgStation/cn/pkgStationDetails")
    Observable<ApiModel<PackingStationBean>> pkgStationDetails(@Query("pkgStationId") long pkgStationId,
                                                               @Query("longitude") double longitude,
                                                               @Query("latitude") double latitude);

    /**
     * 回收小站
     *
     * @param page 页码
     * @param limit 数量
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/pkgStation/cn/pkgStations")
    Observable<ApiModel<PageBean<PackingStationBean>>> pkgStations(@Query("page") int page,
                                                                   @Query("limit") int limit,
                                                                   @Query("longitude") double longitude,
                                                                   @Query("latitude") double latitude);

    /**
     * 按小区名称查询回收小站
     *
     * @param page 当前页数
     * @param counts 数量
     * @param villageName 小区名称
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/pkgStation/cn/pkgStationsByVillageName")
    Observable<ApiModel> pkgStationsByVillageName(@Query("page") int page,
                                                               @Query("limit") int counts,
                                                               @Query("villageName") String villageName,
                                                               @Query("longitude") double longitude,
                                                               @Query("latitude") double latitude);

    /**
     * 回收小站可回收/有害垃圾种类
     *
     * @param rootType
     */
    @GET("gbg/clt/pkgStation/ca/stationTypesByStaff")
    Observable<ApiModel<List<GarbageTypeBean>>> stationTypesByStaff(@Query("rootType") int rootType);

    /**
     * 小区分页
     *
     * @param page 页码
     * @param limit 数量
     * @param longitude 经度
     * @param latitude 纬度
     */
    @POST("gbg/clt/svVillage/cn/svVillages")
    Observable<ApiModel<PageBean<VillageBean>>> svVillages(@Query("page") int page,
                                                           @Query("limit") int limit,
                                                           @Query("longitude") double longitude,
                                                           @Query("latitude") double latitude);



}

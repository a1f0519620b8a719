/*
 * Declares Retrofit POST endpoints for garbage bags: checking whether a bag is fully used, reading
 * bag info through the package station path, claiming a bag, deleting a scanned claim record, and
 * paging bag usage for staff or for the current user.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.BagInfo;
import com.calrolin.garbage.bean.response.MyBagBean;
import com.calrolin.garbage.bean.response.PageBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getBag, delBagItemBySvr and getBagInfoBySvr return a raw ApiModel, so their payload has no
 * declared type and callers must read it themselves.
 */
public interface BagServices {

    /**
     * 检查当前垃圾袋是否全部被使用
     */
    @POST("gbg/clt/bag/ca/bagCanUser")
    Observable<ApiModel<Boolean>> bagCanUser(@Query("bagNum") String bagNum);

    /**
     * 获取垃圾袋信息
     */
    @POST("gbg/clt/pkgStationMng/ca/bagInfoByPkger")
    Observable<ApiModel<BagInfo>> bagInfoById(@Query("bagNum") String bagNum);

    /**
     * 领取垃圾袋
     */
    @POST("gbg/clt/bag/ca/getBag")
    Observable<ApiModel> getBag(@Query("bagNum") String bagNum);

    /**
     * 删除我扫码获取的领用记录
     */
    @POST("gbg/clt/bag/ca/delBagItemBySvr")
    Observable<ApiModel> delBagItemBySvr(@Query("bagItemId") long bagItemId);

    /**
     * 服务员查看垃圾袋领用情况
     */
    @POST("gbg/clt/bag/ca/getBagInfoBySvr")
    Observable<ApiModel> getBagInfoBySvr(@Query("page") int page, @Query("limit") int limit);

    /**
     * 我的垃圾袋
     * page 分页索引
     * limit 分页尺寸
     */
    @POST("gbg/clt/bag/ca/getBagInfoByUser")
    Observable<ApiModel<PageBean<MyBagBean>>> getBagInfoByUser(@Query("page") int page, @Query("limit") int limit);
}

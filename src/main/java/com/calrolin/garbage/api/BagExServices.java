/*
 * Declares Retrofit endpoints for garbage bag exceptions: submitting a report, resetting a bag
 * after a tour confirms collection, paging and deleting the user's own reports, and reading bag
 * info. Each call is a POST that sends all its inputs as query parameters and wraps its result in
 * ApiModel.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.BagInfo;
import com.calrolin.garbage.bean.response.ExBean;
import com.calrolin.garbage.bean.response.PageBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * exStatus is an int, so the codes 01 to 03 above go out as 1 to 3. bagInfoById here reads from
 * the bagEx path, not from the path used by the method of the same name in BagServices.
 */
public interface BagExServices {

    /**
     * 获取垃圾袋/非仓统一回收/危废回收提交异常信息
     * 非仓统一回收和危废回收入参bagNum都传0
     * bagNum 垃圾袋(非仓统一回收和危废回收传0)
     * remarks 异常备注
     * exStatus 异常类型 01 垃圾袋破损 02 非仓暂未收到 03 危废暂未收到
     * exStatus 01 需包含图片
     */
    @POST("gbg/clt/bagEx/ca/addEx")
    Observable<ApiModel<Boolean>> addEx(@Query("bagNum") String bagNum,
                                        @Query("remarks") String remarks,
                                        @Query("exStatus") int exStatus,
                                        @Query("exImages") String exImages);

    /**
     * 确认回收危废和非仓统一回收重置bagNum为0
     * bagNum 垃圾袋(非仓统一回收和危废回收传0)
     */
    @POST("gbg/clt/bag/ca/resetBagInfoByTour")
    Observable<ApiModel<Boolean>> resetBagInfoByTour(@Query("bagNum") String bagNum);

    /**
     * 获取我的异常信息列表
     * page  分页索引
     * limit 分页尺寸
     */
    @POST("gbg/clt/bagEx/ca/myEx")
    Observable<ApiModel<PageBean<ExBean>>> myEx(@Query("page") int page, @Query("limit") int limit);

    /**
     * 删除我提交的异常上报信息
     * exId 异常信息id
     */
    @POST("gbg/clt/bagEx/ca/delEx")
    Observable<ApiModel<Boolean>> delEx(@Query("exId") String exId);

    /**
     * 获取垃圾袋信息
     */
    @POST("gbg/clt/bagEx/ca/bagInfo")
    Observable<ApiModel<BagInfo>> bagInfoById(@Query("bagNum") String bagNum);
}

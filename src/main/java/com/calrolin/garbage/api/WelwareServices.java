package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.WelfareBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * cancelEnjoy takes the enjoy id, not the welware id that the other calls use. newWelware sends
 * each map entry as a query pair, and a null key or value makes Retrofit throw. welwareStatus
 * takes 1, 2 or 3, and enjoyStatus takes 0, 1 or 2. Only startWelware returns an untyped ApiModel.
 */
public interface WelwareServices {

    /**
     * 取消参加福利活动
     * @param enjoyId 参加ID
     */
    @POST("gbg/clt/welware/ca/cancelEnjoy")
    Observable<ApiModel<Boolean>> cancelEnjoy(@Query("enjoyId") long enjoyId);

    /**
     * 参加福利活动
     * @param welwareId 福利活动编号
     * @param userType 用户类型：0参加 1创建者（调试用）
     */
    @POST("gbg/clt/welware/ca/enjoy")
    Observable<ApiModel<Boolean>> enjoy(@Query("welwareId") long welwareId, @Query("userType") int userType);

    /**
     * 我的福利活动列表
     * @param page 页码
     * @param limit 数量
     */
    @POST("gbg/clt/welware/ca/myWelwareList")
    Observable<ApiModel<PageBean<WelfareBean>>> myWelwareList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 发布福利活动
     * @param param 活动参数
     */
    @POST("gbg/clt/welware/ca/newWelware")
    Observable<ApiModel<Boolean>> newWelware(@QueryMap Map<String,Object> param);

    /**
     * 签到
     * @param welwareId 福利活动编号
     * @param targetUid 签到目标uid
     */
    @POST("gbg/clt/welware/ca/sign")
    Observable<ApiModel<Boolean>> sign(@Query("welwareId") long welwareId, @Query("targetUid") long targetUid);

    /**
     * 启动参加福利活动
     * @param welwareId
     * @param welwareStatus 1：开始，2：领取（二维码展示），3：结束
     */
    @POST("gbg/clt/welware/ca/startWelware")
    Observable<ApiModel> startWelware(@Query("welwareId") long welwareId, @Query("welwareStatus") int welwareStatus);

    /**
     * 获取福利活动详情
     * @param welwareId 福利活动id
     */
    @POST("gbg/clt/welware/cn/welwareDetails")
    Observable<ApiModel<WelfareBean>> welwareDetails(@Query("welwareId") long welwareId);

    /**
     * 获取福利活动
     * @param page 页码
     * @param limit 数量
     * @param enjoyStatus 0未参与  1 已参与 2全部
     */
    @POST("gbg/clt/welware/cn/welwareList")
    Observable<ApiModel<PageBean<WelfareBean>>> welwareList(@Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("enjoyStatus") int enjoyStatus);



}

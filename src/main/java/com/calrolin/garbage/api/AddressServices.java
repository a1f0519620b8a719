/*
 * Declares Retrofit endpoints for the user's saved delivery addresses and two lookups against an
 * external map REST service. The address calls share one path prefix, use POST even for reads and
 * wrap their results in ApiModel. The two lookups return their own beans.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.InputtipsBean;
import com.calrolin.garbage.bean.response.SubdistrictBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * addAddr and updAddr send their map entries as query parameters, so the keys must match the names
 * listed above. obtainProvinces and inputtips give absolute URLs, which Retrofit uses in place of
 * the configured base URL. The caller passes the service key on each call.
 */
public interface AddressServices {

    /**
     * 添加收货地址
     * grp 姓名
     * mobile 手机号
     * region 省
     * district 市
     * address 详细地址
     */
    @POST("gbg/clt/addr/ca/addAddr")
    Observable<ApiModel<AddressBean>> addAddr(@QueryMap Map<String, Object> param);

    /**
     * 删除收货地址
     * addrId 地址id
     */
    @POST("gbg/clt/addr/ca/delAddr")
    Observable<ApiModel<Boolean>> delAddr(@Query("addrId") long addrId);

    /**
     * 修改收货地址
     * addrId 地址id
     * grp 姓名
     * mobile 手机号
     * region 省
     * district 市
     * address 详细地址
     */
    @POST("gbg/clt/addr/ca/updAddr")
    Observable<ApiModel<AddressBean>> updAddr(@QueryMap Map<String, Object> param);

    /**
     * 收货地址列表
     */
    @POST("gbg/clt/addr/ca/addrList")
    Observable<ApiModel<List<AddressBean>>> addrList();

    /**
     * 获取默认收货地址
     */
    @POST("gbg/clt/addr/ca/defaultAddr")
    Observable<ApiModel<AddressBean>> defaultAddr();


    /**
     * 获取收货地址详情
     * addrId 地址id
     */
    @POST("gbg/clt/addr/ca/addrDetail")
    Observable<ApiModel<AddressBean>> addrDetail(@Query("addrId") long addrId);

    /**
     * 获取省
     */
    @GET("https://restapi.amap.com/v3/config/district")
    Observable<SubdistrictBean> obtainProvinces(@Query("key") String key, @Query("subdistrict") int subdistrict, @Query("keywords") String keywords);

    /**
     * citylimit is sent as the text true or false, and city and keywords are sent unchanged apart
     * from URL encoding.
     */
    @GET("https://restapi.amap.com/v3/assistant/inputtips")
    Observable<InputtipsBean> inputtips(@Query("key") String key, @Query("citylimit") boolean citylimit, @Query("city") String city, @Query("keywords") String keywords);
}

/*
 * Declares Retrofit endpoints for the wallet and for sign-in: withdrawal channels, bill and
 * withdrawal history, two withdrawal calls, four token grants, registration and SMS codes. Every
 * method returns an RxJava Observable, so no request is sent until a caller subscribes. Wallet
 * replies come wrapped in ApiModel, while each login overload parses its reply straight into
 * TokenBean. The token, registration and SMS calls carry a fixed Basic Authorization header from
 * @Headers, and the other calls declare no header of their own.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.AccountRecordBean;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.CashChannelBean;
import com.calrolin.garbage.bean.response.DrawRecordBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.TokenBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountServices {

    /**
     * 增加提现渠道
     * appId 应用id
     * mobile 提现接收手机号
     * form 渠道类型
     * code 提现验证码
     */
    @POST("upms/clt/account/ca/addDrawChannel")
    Observable<ApiModel> addDrawChannel(@QueryMap Map<String, Object> param);

    /**
     * 修改提现渠道
     * appId 应用id
     * mobile 提现接收手机号
     * form 渠道类型
     * id 记录id
     * code 提现验证码
     */
    @PUT("upms/clt/account/ca/updDrawChannel")
    Observable<ApiModel> updDrawChannel(@QueryMap Map<String, Object> param);

    /**
     * 账单记录
     * page  分页索引
     * limit 分页尺寸
     */
    @GET("upms/clt/account/ca/accountRecords")
    Observable<ApiModel<PageBean<AccountRecordBean>>> accountRecords(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取提现渠道详情
     */
    @GET("upms/clt/account/ca/drawChannelDetail")
    Observable<ApiModel> drawChannelDetail();

    /**
     * 提现记录
     * page  分页索引
     * limit 分页尺寸
     * drawStatus 提现状态
     */
    @GET("upms/clt/account/ca/drawList")
    Observable<ApiModel<PageBean<DrawRecordBean>>> drawList(@Query("page") int page, @Query("limit") int limit, @Query("drawStatus") int drawStatus);

    /**
     * 提现渠道列表
     */
    @GET("upms/clt/account/ca/drawChannelList")
    Observable<ApiModel<List<CashChannelBean>>> drawChannelList();

    /**
     * 提现
     * channelId 渠道id
     * amt 提现额度
     * code 验证码
     */
    @PUT("upms/clt/account/ca/draw")
    Observable<ApiModel<Boolean>> draw(@QueryMap Map<String, Object> param);

    /**
     * 手机号 + 验证码登录
     */
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    @POST("auth/mobile/token")
    Observable<TokenBean> login(@Query("mobile") String mobile,
                                @Query("code") String code,
                                @Query("grant_type") String grantType,
                                @Query("scope") String scope);

    /**
     * grantType refresh_token
     * 刷新token
     */
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    @POST("auth/oauth/token")
    Observable<TokenBean> login(@Query("grant_type") String grantType,
                                @Query("refresh_token") String token,
                                @Query("noCode") String noCode);

    /**
     * grantType password
     * 登录: the username and password go in the form body, not in the URL.
     */
    @FormUrlEncoded
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    @POST("auth/oauth/token")
    Observable<TokenBean> login(@Field("username") String username,
                                @Field("password") String password,
                                @Query("noCode") String noCode,
                                @Query("grant_type") String type,
                                @Query("scope") String scope);

    /**
     * 微信登录
     */
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    @POST("auth/swx/token")
    Observable<TokenBean> login(@Query("openid") String openid,
                                @Query("unionid") String unionid,
                                @Query("nickname") String nickname,
                                @Query("headimageurl") String headimageurl,
                                @Query("sex") String sex,
                                @Query("appid") String appid);

    /**
     * 注册
     */
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    @POST("gbg/clt/user/cn/reg")
    Observable<ApiModel<Boolean>> reg(@Query("mobile") String mobile,
                                      @Query("code") String code,
                                      @Query("password") String password,
                                      @Query("nickname") String nickname,
                                      @Query("avatar") String avatar,
                                      @Query("onJob") int onJob,
                                      @Query("userType") int userType,
                                      @Query("invCode") String invCode);

    /**
     * 获取验证码
     */
    @GET("upms/smsCode/{mobile}")
    @Headers("Authorization:Basic emVicmE6emVicmE=")
    Observable<ApiModel> smsCode(@Path("mobile") String mobile);

    /**
     * 赏金提现
     * channelId 渠道id
     * amt 提现额度
     * password 提现密码
     */
    @POST("gbg/clt/user/ca/draw")
    Observable<ApiModel<Boolean>> serverDraw(@QueryMap Map<String, Object> param);
}

/*
 * Declares the Retrofit endpoints for user and service-provider accounts: account and merchant
 * account info, identity certification and its audit result, work status and heartbeat, comments
 * and star summaries, credit records, levels and VIP exchange, feedback, passwords and profile
 * edits. Every method is a POST on a relative path under gbg/clt/ and returns an RxJava Observable
 * of ApiModel, sent when subscribed. Most arguments go into the URL query. Three requests are
 * shaped differently: feedback serializes a FeedBackBody as the request body, forgetPass and
 * updPass put passwords in a form-encoded body, and updUserInfo takes a whole map of query pairs.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.request.FeedBackBody;
import com.calrolin.garbage.bean.response.AccountInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.CertAuditInfo;
import com.calrolin.garbage.bean.response.CommentBean;
import com.calrolin.garbage.bean.response.CommentStarBean;
import com.calrolin.garbage.bean.response.CreditRecordBean;
import com.calrolin.garbage.bean.response.LevelListBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.SvAccountInfo;
import com.calrolin.garbage.bean.response.SvUserBean;
import com.calrolin.garbage.bean.response.UserInfo;
import com.calrolin.garbage.bean.response.VipListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserServices {

    /**
     * 查询用户账户信息
     */
    @POST("gbg/clt/user/ca/acctInfo")
    Observable<ApiModel<AccountInfo>> acctInfo();

    /**
     * 增加用户权限
     */
    @POST("gbg/clt/user/ca/addSvPermission")
    Observable<ApiModel<Boolean>> addSvPermission();

    /**
     * 商家用户认证
     * @param realname 姓名
     * @param idno 身份证号码
     * @param idImg1 身份证反面
     * @param idImg2 身份证正面
     * @param idImg3 手持身份证照片
     */
    @POST("gbg/clt/svUser/ca/certification")
    Observable<ApiModel<Boolean>> certification(@Query("realname") String realname,
                                            @Query("idno") String idno,
                                            @Query("idImg1") String idImg1,
                                            @Query("idImg2") String idImg2,
                                            @Query("idImg3") String idImg3);
    /**
     * 改变接单状态
     * @param status 1:无单可接(保洁服务默认值)
     *               2:有单可接(保洁服务默认值)
     *               、3【达到车载最大量】(跑腿服务默认值)
     *               2:可接单
     *               3:暂停接单
     *               4:车已满载
     */
    @POST("gbg/clt/svUser/ca/changeSvStatus")
    Observable<ApiModel<Boolean>> changeSvStatus(@Query("svStatus")int status);

     /**
     *根据商家服务人员ID,查看商家服务人员的所有评论
     * @param page 页数
     * @param limit 条数
     * @param svrId 商家服务人员id
     */
    @POST("gbg/clt/comment/ca/commentBySvrId")
    Observable<ApiModel<PageBean<CommentBean>>> commentBySvrId(@Query("page") int page, @Query("limit") int limit, @Query("svrId") long svrId);



    /**
     * 商家服务人员评论星级汇总情况
     * @param svrId 商家服务人员id
     */
    @POST("gbg/clt/comment/ca/commentStarBySvrId")
    Observable<ApiModel<CommentStarBean>> commentStarBySvrId( @Query("svrId") long svrId);


    /**
     * 分页获取变化记录
     * @param page 当前页
     * @param limit 数量
     */
    @POST("gbg/clt/svUser/ca/creditRecord")
    Observable<ApiModel<PageBean<CreditRecordBean>>> creditRecord(@Query("page") int page, @Query("limit") int limit);


    /**
     * 兑换权益(用户升级)
     * @param level 等级1
     */
    @POST("gbg/clt/user/ca/exchangeVip")
    Observable<ApiModel<Boolean>> exchangeVip(@Query("level") int level);

    /**
     * 反馈
     * @param feedBackBody
     */
    @POST("gbg/clt/feedback/cn/add")
    Observable<ApiModel> feedback(@Body FeedBackBody feedBackBody);



    /**
     * 忘记密码
     * @param mobile 手机号
     * @param code 验证码
     * @param newPass 新密码
     */
    @FormUrlEncoded
    @POST("gbg/clt/user/cn/forgetPass")
    Observable<ApiModel<Boolean>> forgetPass(@Query("mobile") String mobile,
                                             @Query("code") String code,
                                             @Field("newPass") String newPass);

    /**
     * 商家用户证认审核信息
     */
    @POST("gbg/clt/svUser/ca/getCertAuditInfo")
    Observable<ApiModel<CertAuditInfo>> getCertAuditInfo();

    /**
     * 商家用户信用与收益信息
     */
    @POST("gbg/clt/svUser/ca/getCreditAndIncomeInfo")
    Observable<ApiModel<SvUserBean>> getCreditAndIncomeInfo();

    /**
     * 商家心跳
     */
    @POST("gbg/clt/svUser/ca/heart")
    Observable<ApiModel<Long>> heart();

    /**
     * 等级列表
     */
    @POST("gbg/clt/svUserLevel/ca/levelList")
    Observable<ApiModel<List<LevelListBean>>> levelList();

    /**
     * 我的评论
     * @param page 页数
     * @param limit 条数
     */
    @POST("gbg/clt/comment/ca/myComment")
    Observable<ApiModel<PageBean<CommentBean>>> myComment( @Query("page")int page, @Query("limit") int limit);

    /**
     * 商家账户信息
     */
    @POST("gbg/clt/svUser/ca/svAcctInfo")
    Observable<ApiModel<SvAccountInfo>> svAcctInfo();


    /**
     * 修改密码
     * @param password 旧密码
     * @param newPass 新密码
     */
    @FormUrlEncoded
    @POST("gbg/clt/user/ca/updPass")
    Observable<ApiModel<Boolean>> updPass(@Field("password") String password, @Field("newPass") String newPass);


    /**
     * 修改用户信息
     * @param param
     */
    @POST("gbg/clt/user/ca/updUserInfo")
    Observable<ApiModel<UserInfo>> updUserInfo(@QueryMap Map<String, Object> param);

    /**
     * 用户信息
     */
    @POST("gbg/clt/user/ca/userInfo")
    Observable<ApiModel<UserInfo>> userInfo();

    /**
     * 查看vip列表
     */
    @POST("gbg/clt/vip/cn/vipList")
    Observable<ApiModel<List<VipListBean>>> vipList();

}

package com.calrolin.garbage.juhe;

import com.calrolin.garbage.bean.response.DistiBean;
import com.calrolin.garbage.bean.response.HotBean;
import com.calrolin.garbage.bean.response.ImgDistiBean;
import com.calrolin.garbage.bean.response.SearchBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service interface. Every call returns an Observable, so no request is sent until
 * something subscribes to it.
 */
public interface JuheApi {
    /**
     * These are absolute URLs, so any base URL set on the Retrofit instance does not apply to
     * them.
     */
    String URL_SEARCH = "http://apis.juhe.cn/voiceRubbish/search";
    String URL_DISTI = "http://apis.juhe.cn/voiceRubbish/disti";
    String URL_IMGDISTI = "http://apis.juhe.cn/voiceRubbish/imgDisti";
    String URL_HOT = "http://apis.juhe.cn/voiceRubbish/hotSearch";
    /**
     * Sent as the key form field or query parameter on every request.
     */
    String KEY = "YOUR_JUHE_APP_KEY";
    int TYPE_VAGUE = 1;
    int TYPE_ACCURATE = 2;

    /**
     * 垃圾分拣名搜索
     *
     * @param key 应用的UTF-8编码 APPKEY，必填，接口请求的凭证。可在“我的数据”中查看
     * @param q   垃圾名称,utf8编码，必填
     * @param type 1模糊搜索 2精确搜索
     */
    @FormUrlEncoded
    @POST(URL_SEARCH)
    Observable<SearchBean> search(@Field("key") String key,
                                  @Field("q") String q,
                                  @Field("type") int type);

    /**
     * 语音分拣搜索
     *
     * @param key    应用的UTF-8编码 APPKEY，必填，接口请求的凭证。可在“我的数据”中查看
     * @param speech 语音识别后文件，utf8编码，必填
     * @param type   1模糊搜索 2精确搜索
     */
    @FormUrlEncoded
    @POST(URL_DISTI)
    Observable<DistiBean> disti(@Field("key") String key,
                                @Field("speech") String speech,
                                @Field("type") int type);


    /**
     * 拍照分拣
     *
     * @param key   应用的UTF-8编码 APPKEY，必填，接口请求的凭证。可在“我的数据”中查看
     * @param image 图片路径：base64编码，必填
     * @param type  1模糊搜索 2精确搜索
     */
    @FormUrlEncoded
    @POST(URL_IMGDISTI)
    Observable<ImgDistiBean> imgdisti(@Field("key") String key,
                                      @Field("image") String image,
                                      @Field("type") int type);

    /**
     * 热门搜索列表
     *
     * @param url 请求地址
     * @param key APPKEY
     */
    @GET
    Observable<HotBean> hotSearch(@Url String url, @Query("key") String key);

}

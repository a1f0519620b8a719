/*
 * Declares one Retrofit GET endpoint that fetches the home banners as a list wrapped in ApiModel.
 */
package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.BannerBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface InitServices {

    /**
     * 获取 banner
     */
    @GET("gbg/clt/banner/cn/getBanners")
    Observable<ApiModel<List<BannerBean>>> getBanners();

}

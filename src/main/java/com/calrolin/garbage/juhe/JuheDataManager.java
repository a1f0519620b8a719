/*
 * Static entry points that get a JuheApi from RetrofitUtils on every call, fill in the shared KEY
 * and the fuzzy search type (TYPE_VAGUE), and pass the resulting Observable through
 * RxTransformer's transformer before returning it.
 */
package com.calrolin.garbage.juhe;

import com.calrolin.garbage.bean.response.DistiBean;
import com.calrolin.garbage.bean.response.HotBean;
import com.calrolin.garbage.bean.response.ImgDistiBean;
import com.calrolin.garbage.bean.response.SearchBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;

import io.reactivex.Observable;

public class JuheDataManager {

    public static Observable<SearchBean> search(String q) {
        return RetrofitUtils.create(JuheApi.class)
                .search(JuheApi.KEY, q, JuheApi.TYPE_VAGUE)
                .compose(RxTransformer.transformer());
    }

    public static Observable<DistiBean> disti(String speech) {
        return RetrofitUtils.create(JuheApi.class)
                .disti(JuheApi.KEY, speech, JuheApi.TYPE_VAGUE)
                .compose(RxTransformer.transformer());
    }

    public static Observable<ImgDistiBean> imgdisti(String image) {
        return RetrofitUtils.create(JuheApi.class)
                .imgdisti(JuheApi.KEY, image, JuheApi.TYPE_VAGUE)
                .compose(RxTransformer.transformer());
    }

    public static Observable<HotBean> hotSearch() {
        return RetrofitUtils.create(JuheApi.class)
                .hotSearch(JuheApi.URL_HOT, JuheApi.KEY)
                .compose(RxTransformer.transformer());
    }
}

package com.calrolin.garbage.api;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.bean.response.ProductDetailBean;
import com.calrolin.garbage.bean.response.ProductListBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MallServices {

    /**
     * 确认订单
     *
     * @param orderId 订单ID
     */
    @POST("gbg/clt/goodsOrder/ca/confirmOrder")
    Observable<ApiModel> confirmOrder(@Query("orderId") long orderId);

    /**
     * 商品详情
     *
     * @param goodsId 商品id
     */
    @POST("gbg/clt/goods/cn/goodsDetail")
    Observable<ApiModel<ProductDetailBean>> goodsDetail(@Query("goodsId") long goodsId);

    /**
     * 商品下单
     *
     * @param goodsId 商品ID
     * @param addrId 收货地址
     * @param nums 商品数量
     */
    @POST("gbg/clt/goodsOrder/ca/goodsOrder")
    Observable<ApiModel<OrderBean>> goodsOrder(@Query("goodsId") long goodsId, @Query("addrId") long addrId,@Query("nums")int nums);

    /**
     * 商品列表
     *
     * @param page 页码
     * @param limit 数量
     */
    @POST("gbg/clt/goods/cn/goodsPage")
    Observable<ApiModel<PageBean<ProductListBean>>> goodsPage(@Query("page") int page, @Query("limit") int limit);
    /**
     * 订单
     *
     * @param orderId 订单id
     * @param payType 支付方式
     */
    @POST("gbg/clt/goodsOrder/ca/payForGoodsOrder")
    Observable<ApiModel<Object>> payForGoodsOrder(@Query("orderId") long orderId,@Query("payType")int payType);




}

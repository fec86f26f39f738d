/*
 * Retrofit service for shop endpoints, each returning an RxJava3 Observable of ApiResult. The
 * appHeaders map is annotated @QueryMap, so its entries travel as URL query parameters alongside
 * the other query map, not as HTTP headers.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 商城相关接口（RxJava3）
 */
public interface ShopApi {

    // 1. GET 参数
    @GET("/order/order/scanpurchase_userverify")
    Observable<ApiResult<Object>> checkScanPurchase(
            @QueryMap Map<String, String> appHeaders,
            @QueryMap Map<String, String> queryParams
    );

    // 2. POST JSON
    @Headers("Content-Type: application/json")
    @POST("/pay/order/pay")
    Observable<ApiResult<Object>> payOrder(
            @QueryMap Map<String, String> appHeaders,
            @Body Map<String, String> body
    );

    /**
     * Same shape as the scan-purchase check, against the personal home page goods path.
     */
    @GET("/goods/customer/personal_home_page_goods")
    Observable<ApiResult<Object>> loadPersonalHomeGoods(
            @QueryMap Map<String, String> appHeaders,
            @QueryMap Map<String, String> queryParams
    );

}

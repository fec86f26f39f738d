package app.core;

import ci.u_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

/**
 * 商城相关接口（RxJava3）
 */
public interface ShopApi {

    // 1. GET 参数
    @ci.f_2("/order/order/scanpurchase_userverify")
    Observable<ApiResult<Object>> checkScanPurchase(
            @u_2 Map<String, String> appHeaders,
            @u_2 Map<String, String> queryParams
    );

    // 2. POST JSON
    @ci.k_2("Content-Type: application/json")
    @ci.o_2("/pay/order/pay")
    Observable<ApiResult<Object>> payOrder(
            @u_2 Map<String, String> appHeaders,
            @ci.a_2 Map<String, String> body
    );

    /**
     * As with the other calls, the payload is an untyped Object inside ApiResult, so callers
     * convert data themselves.
     */
    @ci.f_2("/goods/customer/personal_home_page_goods")
    Observable<ApiResult<Object>> loadPersonalHomeGoods(
            @u_2 Map<String, String> appHeaders,
            @u_2 Map<String, String> queryParams
    );

}

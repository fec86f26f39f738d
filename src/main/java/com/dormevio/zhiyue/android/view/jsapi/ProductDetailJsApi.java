/*
 * Handles the "productDetail" bridge call by opening the order product detail screen for the
 * product id in the first parameter, with both boolean options set to false.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

public class ProductDetailJsApi extends JsApiBase {

    public Activity activity;
    public static int apiId = 1;
    public ProductDetailJsApi(Activity activity) {
        super("productDetail", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String productId = getProductId();
        // A null or empty id opens nothing and sends nothing back to the page.
        if (StringUtils.isNotEmpty(productId)) {
            OrderProductDetailInfoActivity.start(activity, productId, false, false);
        }

    }

    public String getProductId() {
        return getApiParam(0);
    }
}

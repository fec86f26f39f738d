/*
 * c and loadOrderItems fetch through load, and saveCouponItems writes coupon beans back to the
 * file c reads. Coupon and order data share this provider but use separate key prefixes,
 * CouponItemMetas and OrderItemMetas.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the coupon data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class CouponProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "CouponProvider";

    public CouponProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Only i1 enters the key, so i1 3 uses CouponItemMetas_3.json whatever s1 is; s1 is only sent
     * to the server.
     */
    public CouponItemMetas c(ContentProviderTemplateMethod.ExcuteType excuteType, int i1, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "CouponItemMetas" + "_" + i1, CouponItemMetas.class, () -> api.fetch(ApiEndpoints.couponAddUrl(), false, "i1", i1, "s1", s1));
    }

    /**
     * Key example: s1 x gives OrderItemMetas_x.json.
     */
    public OrderItemMetas loadOrderItems(ContentProviderTemplateMethod.ExcuteType excuteType, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "OrderItemMetas" + "_" + s1, OrderItemMetas.class, () -> api.fetch(ApiEndpoints.orderItemUrl(), false, "s1", s1));
    }

    /**
     * Uses c's key for the same i1. A serialization failure is logged and dropped, while an
     * IOException from the write reaches the caller.
     */
    public void saveCouponItems(int i1, CouponItemMetas metas) throws IOException {
        try {
            save("CouponItemMetas" + "_" + i1, metas);
        } catch (JsonFormaterException e) {
            Logger.error(TAG, "could not keep " + "CouponItemMetas" + "_" + i1, e);
        }
    }
}

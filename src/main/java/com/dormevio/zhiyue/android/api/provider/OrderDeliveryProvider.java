/*
 * loadOrderDelivery caches the order-delivery answer per s1, and saveOrderDelivery writes a bean
 * back to that same file.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the order delivery data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class OrderDeliveryProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "OrderDeliveryProvider";

    public OrderDeliveryProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Key example: s1 x gives OrderDeliveryMeta_x.json; s1 is also the only request parameter.
     */
    public OrderDeliveryMeta loadOrderDelivery(ContentProviderTemplateMethod.ExcuteType excuteType, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "OrderDeliveryMeta" + "_" + s1, OrderDeliveryMeta.class, () -> api.fetch(ApiEndpoints.orderDeliveryUrl(), false, "s1", s1));
    }

    /**
     * Both serialization and write failures are logged and dropped, so this method throws no
     * checked exception and the caller cannot tell the copy was not kept.
     */
    public void saveOrderDelivery(OrderDeliveryMeta meta, String s1) {
        try {
            save("OrderDeliveryMeta" + "_" + s1, meta);
        } catch (JsonFormaterException | IOException e) {
            Logger.error(TAG, "could not keep " + "OrderDeliveryMeta" + "_" + s1, e);
        }
    }
}

package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;

public class OrderDeliveryProvider {
    public OrderDeliveryProvider(Object arg0, ApiService arg1) {
    }

    public OrderDeliveryMeta b(Object arg0, String arg1) {
        return null;
    }

    public void c(OrderDeliveryMeta arg0, String arg1) {

    }
}

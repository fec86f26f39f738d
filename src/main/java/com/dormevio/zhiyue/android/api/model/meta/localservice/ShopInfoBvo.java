package com.dormevio.zhiyue.android.api.model.meta.localservice;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * A shop a local service is offered at, as the service carries it: the shop's item id and name.
 */
public class ShopInfoBvo {
    private String itemId;
    private String name;

    public ShopInfoBvo() {
    }

    public ShopInfoBvo(OrderItemMeta shop) {
        this.itemId = shop.getItemId();
        this.name = shop.getTitle();
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}

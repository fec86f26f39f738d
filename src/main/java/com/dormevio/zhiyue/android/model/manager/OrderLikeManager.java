package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import app.api.ApiEndpoints;

/**
 * The shops the user liked, page after page as they are loaded: the first page replaces the kept
 * ones, a later page is added after them.
 */
public class OrderLikeManager {

    private OrderItemMetas data;

    public OrderItemMetas loadNew(String size) throws Exception {
        data = load("0", size);
        return data;
    }

    /** Loads the page after last; answers how many came, 0 once there are no more. */
    public int loadMore(OrderItemMetas last, String size) throws Exception {
        String next = last == null ? null : last.getNext();
        if (next == null || next.isEmpty() || "-1".equals(next)) {
            return 0;
        }
        OrderItemMetas more = load(next, size);
        if (more == null || more.getItems() == null) {
            return 0;
        }
        int count = more.size();
        if (data == null || data.getItems() == null) {
            data = more;
        } else {
            data.getItems().addAll(more.getItems());
            more.getItems().clear();
            more.getItems().addAll(data.getItems());
            data = more;
        }
        return count;
    }

    public OrderItemMetas getData() {
        return data;
    }

    private OrderItemMetas load(String offset, String size) throws Exception {
        return ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(ApiEndpoints.orderLikedUrl(), true,
                OrderItemMetas.class, "offset", offset, "size", size);
    }
}

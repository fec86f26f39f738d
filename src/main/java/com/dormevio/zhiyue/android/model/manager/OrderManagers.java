/*
 * Creates one instance of each of the three order managers when constructed and returns that same
 * instance on every get. Any state a manager keeps is therefore shared by all callers of this
 * object.
 */
package com.dormevio.zhiyue.android.model.manager;

/**
 * The order-side keepers of the model.
 */
public class OrderManagers {
    private final OrderWxPayResultManager orderWxPayResultManager = new OrderWxPayResultManager();

    public OrderWxPayResultManager getOrderWxPayResultManager() {
        return orderWxPayResultManager;
    }

    private final OrderDefinedListManager orderDefinedListManager = new OrderDefinedListManager();

    public OrderDefinedListManager getOrderDefinedListManager() {
        return orderDefinedListManager;
    }

    private final OrderLikeManager orderLikeManager = new OrderLikeManager();

    public OrderLikeManager getOrderLikeManager() {
        return orderLikeManager;
    }
}

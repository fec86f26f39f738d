/*
 * Both public methods map their positional strings onto one shared private submit, which sends
 * eleven named fields to an endpoint and parses the answer as an OrderItemMeta. Creation and
 * update differ only in the URL and in whether an item id is sent.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import app.api.ApiEndpoints;

/**
 * The shops (simple order items) the user keeps: creates and changes one on the server, which answers with the
 * shop as it holds it. The callers leave the item's other fields (pictures, description, prices...) empty.
 */
public class OrderDefinedListManager {

    /**
     * The nineteen strings are matched by position alone, so a caller that swaps two arguments
     * sends each value under the other key without any compile error.
     */
    public OrderItemMeta submitNewSimpleItem(String imageId, String ownerTel, String p2, String p3, String ownerAddress,
                                             String p5, String p6, String title, String p8, String p9, String p10,
                                             String p11, String openTime, String closeTime, String type, String p15,
                                             String lat, String lng, String areaIds) throws Exception {
        // Creation goes to the simple-order endpoint with a null item id.
        return submit(ApiEndpoints.orderSimpleUrl(), null, imageId, ownerTel, ownerAddress, title, openTime, closeTime,
                type, lat, lng, areaIds);
    }

    public OrderItemMeta submitUpdateSimpleItem(String imageId, String ownerTel, String p2, String p3,
                                                String ownerAddress, String p5, String p6, String title, String p8,
                                                String itemId, String p10, String p11, String p12, String openTime,
                                                String closeTime, String type, String p16, String lat, String lng,
                                                String areaIds) throws Exception {
        // The update is sent with the same field set as creation, to the update endpoint. It
        // carries the item id taken from the tenth parameter.
        return submit(ApiEndpoints.orderUpdateSimpleUrl(), itemId, imageId, ownerTel, ownerAddress, title, openTime,
                closeTime, type, lat, lng, areaIds);
    }

    /**
     * The argument order here must match the order used by both public callers. Since every
     * argument is a String, the compiler cannot catch a swap.
     */
    private OrderItemMeta submit(String url, String itemId, String imageId, String ownerTel, String ownerAddress,
                                 String title, String openTime, String closeTime, String type, String lat, String lng,
                                 String areaIds) throws Exception {
        // The values after the result class alternate key, value, so each key literal must stay
        // directly before its value. The call reaches the api through the application singleton's
        // model, so it needs that instance to exist.
        return ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(url, true, OrderItemMeta.class,
                "itemId", itemId, "imageId", imageId, "ownerTel", ownerTel, "ownerAddress", ownerAddress,
                "title", title, "openTime", openTime, "closeTime", closeTime, "type", type, "lat", lat, "lng", lng,
                "areaIds", areaIds);
    }
}

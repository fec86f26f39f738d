package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the WeChat pay answers by the order data they came back with, until the order screen reads
 * and clears them.
 */
public class OrderWxPayResultManager {
    private final Map<String, ActionMessage> items = new HashMap<>();

    public synchronized void addItem(String key, ActionMessage result) {
        items.put(key, result);
    }

    public synchronized ActionMessage getItem(String key) {
        return items.get(key);
    }

    public synchronized void clear(String key) {
        items.remove(key);
    }
}

package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class OrderWxPayResultManager {
    public void addItem(String arg0, ActionMessage arg1) {

    }

    public void clear(String arg0) {

    }

    public ActionMessage getItem(String arg0) {
        return null;
    }
}

package com.dormevio.zhiyue.android.model.meta.app;

public class AppPayItem {
    private Object id;

    public Object getId() {
        return id;
    }
}

package com.dormevio.zhiyue.android.model.meta.sp;

public class SpItem {
    private Object name;

    public Object getName() {
        return name;
    }
}

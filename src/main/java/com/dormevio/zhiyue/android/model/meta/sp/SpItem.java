package com.dormevio.zhiyue.android.model.meta.sp;

public class SpItem {
    private String name;

    public String getName() {
        return name;
    }
}

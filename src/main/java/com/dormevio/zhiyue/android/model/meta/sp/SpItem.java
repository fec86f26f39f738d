package com.dormevio.zhiyue.android.model.meta.sp;

public class SpItem {
    private String name;

    public String getName() {
        return name;
    }

    // ---- the deal's id, which liking and unliking name
    private String id;

    public String getId() {
        return id;
    }
}

package com.dormevio.zhiyue.android.api.model.meta;

public class CommunityInfo {
    private Object data;

    public Object getData() {
        return data;
    }
}

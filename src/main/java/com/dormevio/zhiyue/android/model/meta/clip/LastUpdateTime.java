package com.dormevio.zhiyue.android.model.meta.clip;

public class LastUpdateTime {
    private Object name;

    public LastUpdateTime() {
    }

    public LastUpdateTime(String arg0, long arg1) {
    }

    public Object getName() {
        return name;
    }

    public static LastUpdateTime parserFromJsonString(String arg0) {
        return null;
    }

    public String toJsonString() {
        return null;
    }
}

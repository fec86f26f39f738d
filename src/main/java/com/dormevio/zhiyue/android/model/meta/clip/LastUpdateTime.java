package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;

public class LastUpdateTime {
    private String name;

    public LastUpdateTime() {
    }

    public LastUpdateTime(String arg0, long arg1) {
    }

    public String getName() {
        return name;
    }

    public static LastUpdateTime parserFromJsonString(String arg0) {
        return null;
    }

    public String toJsonString() throws JsonFormaterException {
        return null;
    }
}

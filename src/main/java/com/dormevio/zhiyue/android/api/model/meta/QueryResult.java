package com.dormevio.zhiyue.android.api.model.meta;

public class QueryResult {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

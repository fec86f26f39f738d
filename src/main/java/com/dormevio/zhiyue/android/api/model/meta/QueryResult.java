package com.dormevio.zhiyue.android.api.model.meta;

public class QueryResult {
    private int code;
    private ServiceList.DataBean data;

    public int getCode() {
        return code;
    }

    public ServiceList.DataBean getData() {
        return data;
    }
}

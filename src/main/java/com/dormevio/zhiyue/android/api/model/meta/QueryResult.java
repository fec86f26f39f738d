package com.dormevio.zhiyue.android.api.model.meta;

public class QueryResult {
    private int code;
    private Status data;

    public int getCode() {
        return code;
    }

    public Status getData() {
        return data;
    }

    /** The subscription's state: 0 while the user has not subscribed. */
    public static class Status {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}

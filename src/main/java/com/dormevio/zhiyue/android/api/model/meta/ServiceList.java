package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ServiceList {
    public static class DataBean {
        private List<Object> articles;
        private long next;

        public List<Object> getArticles() {
            return articles;
        }

        public long getNext() {
            return next;
        }
    }

    private ServiceList.DataBean data;

    public ServiceList.DataBean getData() {
        return data;
    }
}

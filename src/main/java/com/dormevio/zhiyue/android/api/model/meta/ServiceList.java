/*
 * Wraps one page of local services: a DataBean holding LocalServiceResultBean rows and a long next
 * value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ServiceList {
    public static class DataBean {
        private List<LocalServiceResultBean> articles;
        private long next;

        public List<LocalServiceResultBean> getArticles() {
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

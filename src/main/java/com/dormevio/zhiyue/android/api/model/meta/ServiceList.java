package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import java.util.List;

public class ServiceList {
    public static class DataBean {
        private List<Object> articles;
        private String content;
        private String distName;
        private HelpUser helpUser;
        private long id;
        private Object isWarmUser;
        private String message;
        private long next;
        private Object share;
        private int status;
        private String title;
        private int type;
        private String url;

        public List<Object> getArticles() {
            return articles;
        }

        public String getContent() {
            return content;
        }

        public String getDistName() {
            return distName;
        }

        public HelpUser getHelpUser() {
            return helpUser;
        }

        public long getId() {
            return id;
        }

        public Object getIsWarmUser() {
            return isWarmUser;
        }

        public String getMessage() {
            return message;
        }

        public long getNext() {
            return next;
        }

        public Object getShare() {
            return share;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    private ServiceList.DataBean data;

    public ServiceList.DataBean getData() {
        return data;
    }
}

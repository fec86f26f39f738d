package com.dormevio.zhiyue.android.api.model.meta;

public class CommunityInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    /** The user's community notice: type 1 a notice, type 2 a titled message; the district it is for and the page it opens. */
    public static class Data {
        private long id;
        private int type;
        private String title;
        private String content;
        private String message;
        private String distName;
        private String url;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessage() {
            return message;
        }

        public String getDistName() {
            return distName;
        }

        public String getUrl() {
            return url;
        }
    }
}

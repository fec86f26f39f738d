package com.dormevio.zhiyue.android.api.model.meta.welvivo;

import java.util.List;

public class HomeBvo {
    public static class Link {
        private Object banner;
        private String icon;
        private String label;
        private String link;
        private String value;

        public Object getBanner() {
            return banner;
        }

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getLink() {
            return link;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Tab {
        private String sort;
        private String title;

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }
    }

    private String addResumeUrl;
    private com.dormevio.zhiyue.android.model.meta.user.User.Corp corp;
    private Stat corpStat;
    private int defaultTab;
    private String exposureCard;
    private List links;
    private Tip myTip;
    private String myURL;
    private ResumeBvo resume;
    private Stat resumeStat;
    private List<HomeBvo.Tab> tabs;
    private com.dormevio.zhiyue.android.api.model.meta.BottomTip tip;
    private String userSearchURL;

    public String getAddResumeUrl() {
        return addResumeUrl;
    }

    public com.dormevio.zhiyue.android.model.meta.user.User.Corp getCorp() {
        return corp;
    }

    public Stat getCorpStat() {
        return corpStat;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public String getExposureCard() {
        return exposureCard;
    }

    public List getLinks() {
        return links;
    }

    public Tip getMyTip() {
        return myTip;
    }

    public String getMyURL() {
        return myURL;
    }

    public ResumeBvo getResume() {
        return resume;
    }

    public Stat getResumeStat() {
        return resumeStat;
    }

    public List<HomeBvo.Tab> getTabs() {
        return tabs;
    }

    public com.dormevio.zhiyue.android.api.model.meta.BottomTip getTip() {
        return tip;
    }

    public String getUserSearchURL() {
        return userSearchURL;
    }

    /** A hint on the jobs home page: its text and the address a tap opens. */
    public static class Tip implements java.io.Serializable {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }

    /** Counts of the job seeker's resumes or the company's jobs: posts, calls, contacts, resumes received. */
    public static class Stat implements java.io.Serializable {
        private int posts;
        private int calls;
        private int contacts;
        private int receive;

        public int getPosts() {
            return posts;
        }

        public int getCalls() {
            return calls;
        }

        public int getContacts() {
            return contacts;
        }

        public int getReceive() {
            return receive;
        }
    }
}

package com.dormevio.zhiyue.android.api.model.meta.welvivo;

import java.util.List;

public class HomeBvo {
    public static class Link {
        private Object banner;
        private Object icon;
        private Object id;
        private String label;
        private String link;
        private int off;
        private String value;

        public HomeBvo.Link get(int arg0) {
            return null;
        }

        public Object getBanner() {
            return banner;
        }

        public Object getIcon() {
            return icon;
        }

        public Object getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLink() {
            return link;
        }

        public int getOff() {
            return off;
        }

        public String getValue() {
            return value;
        }

        public int size() {
            return 0;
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

    private Object addResumeUrl;
    private Object corp;
    private Object corpStat;
    private int defaultTab;
    private String exposureCard;
    private HomeBvo.Link links;
    private Object myTip;
    private String myURL;
    private ResumeBvo resume;
    private Object resumeStat;
    private List<HomeBvo.Tab> tabs;
    private Object tip;
    private String userSearchURL;

    public Object getAddResumeUrl() {
        return addResumeUrl;
    }

    public Object getCorp() {
        return corp;
    }

    public Object getCorpStat() {
        return corpStat;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public String getExposureCard() {
        return exposureCard;
    }

    public HomeBvo.Link getLinks() {
        return links;
    }

    public Object getMyTip() {
        return myTip;
    }

    public String getMyURL() {
        return myURL;
    }

    public ResumeBvo getResume() {
        return resume;
    }

    public Object getResumeStat() {
        return resumeStat;
    }

    public List<HomeBvo.Tab> getTabs() {
        return tabs;
    }

    public Object getTip() {
        return tip;
    }

    public String getUserSearchURL() {
        return userSearchURL;
    }
}

package com.dormevio.zhiyue.android.api.model.meta.welvivo;

import java.util.List;

public class HomeBvo {
    public static class Link {
        private Object banner;
        private Object icon;
        private String label;
        private String link;
        private String value;

        public Object getBanner() {
            return banner;
        }

        public Object getIcon() {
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

    private Object addResumeUrl;
    private Object corp;
    private Object corpStat;
    private int defaultTab;
    private String exposureCard;
    private List links;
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

    public List getLinks() {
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

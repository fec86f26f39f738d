/*
 * Holds the jobs section's home data as one object: entry links, tabs, the recruiter's company
 * card and counts, the job seeker's resume and counts, two tips and several URL strings. The
 * nested static types Link, Tab, Corp, Stat and Tip each model one part, and two of them are
 * reused: Stat serves both corpStat and resumeStat, and Tip serves both myTip and tip. Every
 * top-level field is read-only through its getter. Only Corp has setters, so a company card can be
 * edited in place after it is read.
 */
package com.dormevio.zhiyue.android.api.model.meta.welvivo;

import java.util.List;

public class HomeBvo {
    /**
     * One entry of links: a label, an icon, a banner picture, a link and a value string. All five
     * are read-only.
     */
    public static class Link {
        private String banner;
        private String icon;
        private String label;
        private String link;
        private String value;

        public String getBanner() {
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

    /**
     * One entry of tabs. Its sort is held as a String rather than a number, so it compares as
     * text.
     */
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

    /** The company card of a recruiter: who recruits (name, title, avatar) for which company. */
    public static class Corp implements java.io.Serializable {
        private String avatar;
        /**
         * Held as an int, and it is the only non-String field of Corp.
         */
        private int corporateAuth;
        private String displayName;
        private String name;
        /**
         * userName has a getter but no setter, unlike the other Corp fields, so it keeps its
         * received value.
         */
        private String userName;
        private String workTitle;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCorporateAuth() {
            return corporateAuth;
        }

        public void setCorporateAuth(int corporateAuth) {
            this.corporateAuth = corporateAuth;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkTitle() {
            return workTitle;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }
    }

    /** Counts of a resume's or a company's posts, received resumes, contacts and calls. */
    public static class Stat {
        /**
         * Each count is a primitive int, so a count that is never filled reads as 0 rather than
         * null.
         */
        private int calls;
        private int contacts;
        private int posts;
        private int receive;

        public int getCalls() {
            return calls;
        }

        public int getContacts() {
            return contacts;
        }

        public int getPosts() {
            return posts;
        }

        public int getReceive() {
            return receive;
        }
    }

    /** A tip line with its link (myTip), or the list's bottom bar with its button (tip). */
    public static class Tip {
        /**
         * The bottom fields are separate from text and link, so a single Tip object can carry both
         * a line and a bar.
         */
        private String bottomLink;
        private String bottomText;
        private String button;
        private String link;
        private String text;

        public String getBottomLink() {
            return bottomLink;
        }

        public String getBottomText() {
            return bottomText;
        }

        public String getButton() {
            return button;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }
    }

    private String addResumeUrl;
    /**
     * Corp implements Serializable and ResumeBvo does too, so these parts can be serialized on
     * their own even though HomeBvo itself does not implement Serializable.
     */
    private Corp corp;
    private Stat corpStat;
    /**
     * A primitive int, so it reads 0 when nothing fills it. The class does not check it against
     * the size of tabs.
     */
    private int defaultTab;
    private String exposureCard;
    /**
     * Written with the outer class name, but this is the same type as the plain Link declared
     * above.
     */
    private List<HomeBvo.Link> links;
    private Tip myTip;
    private String myURL;
    private ResumeBvo resume;
    private Stat resumeStat;
    private List<HomeBvo.Tab> tabs;
    private Tip tip;
    private String userSearchURL;

    public String getAddResumeUrl() {
        return addResumeUrl;
    }

    public Corp getCorp() {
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

    public List<HomeBvo.Link> getLinks() {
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

    public Tip getTip() {
        return tip;
    }

    public String getUserSearchURL() {
        return userSearchURL;
    }
}

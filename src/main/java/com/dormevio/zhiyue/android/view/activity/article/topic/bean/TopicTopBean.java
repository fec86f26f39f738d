package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.util.List;

/**
 * The top of a topic community: its clip, headlines, recommended topics, second-level tabs and the
 * helpers' ranking. cacheData marks a copy read from the cache rather than the server.
 */
public class TopicTopBean {
    private long clipTopicId;
    private int isVideoHelpClip;
    private ClipInfo clip;
    private List<MixFeedItemBvo> headlines;
    private List<TopicListBean> recommendSubs;
    private List<SecondTab> secondTabs;
    private RankMap rankMap;
    private transient boolean cacheData;

    public long getClipTopicId() {
        return clipTopicId;
    }

    public int getIsVideoHelpClip() {
        return isVideoHelpClip;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    public List<TopicListBean> getRecommendSubs() {
        return recommendSubs;
    }

    public List<SecondTab> getSecondTabs() {
        return secondTabs;
    }

    public RankMap getRankMap() {
        return rankMap;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    /** A second-level tab: its name, its sort key and whether it is the default one (1). */
    public static class SecondTab {
        private String name;
        private String sort;
        private int isDefault;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }

    /** The helpers' ranking. */
    public static class RankMap {
        private List<VoUserMe> rank;

        public List<VoUserMe> getRank() {
            return rank;
        }
    }
}

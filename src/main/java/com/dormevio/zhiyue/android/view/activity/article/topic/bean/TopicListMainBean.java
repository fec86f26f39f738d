package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

/** A page of a topic community's feed: its items, the cursors of the next pages and a notice. */
public class TopicListMainBean {
    private List<MixFeedItemBvo> items;
    private ClipInfo clip;
    private String next;
    private String helpNext;
    private String inform;

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public String getNext() {
        return next;
    }

    public String getHelpNext() {
        return helpNext;
    }

    public String getInform() {
        return inform;
    }
}

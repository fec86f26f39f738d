/*
 * One page of a mixed feed: its items, clip info, a notice string and a next value, each read only
 * through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class MixFeedBvo {
    private List<MixFeedItemBvo> articles;
    private ClipInfo clip;
    private String inform;
    private String next;

    public List<MixFeedItemBvo> getArticles() {
        return articles;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public String getInform() {
        return inform;
    }

    public String getNext() {
        return next;
    }
}

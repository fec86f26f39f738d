package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.util.List;

/** The topics the user follows, as the server sends them. */
public class TopicAttentionMain {
    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }
}

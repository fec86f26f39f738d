package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/** The head of a topic: its title and whether a post to it must have a picture (1). */
public class TopicListHeadMainBean {
    private String title;
    private int mustHaveImage;

    public String getTitle() {
        return title;
    }

    public int getMustHaveImage() {
        return mustHaveImage;
    }
}

package com.dormevio.zhiyue.android.utils.im.custom;

/**
 * The "extra" JSON of a "cuttapp:custom" message: the article it shows (id, title, image) and its
 * task.
 */
public class CustomizeMessageExtraMeta {
    private String id;
    private String title;
    private String img;
    private String task;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTask() {
        return task;
    }
}

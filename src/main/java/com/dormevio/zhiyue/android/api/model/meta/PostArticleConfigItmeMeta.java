package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

/**
 * One field of a column's post form as the server configures it (PostArticleConfigMeta): whether it is off (1) or
 * shown (0), whether it must be filled (1), its hint, its length limit, and for the photo, topic and identity fields
 * their kind, picture count, more-topics switch, position and choices.
 */
public class PostArticleConfigItmeMeta implements Serializable {
    private int off;
    private int mustSelect;
    private String copyWriting;
    private int numWords;
    private int type;
    private int picCounts;
    private int showMoreTopic;
    private int position;
    private List<String> items;

    public int getOff() {
        return off;
    }

    public int getMustSelect() {
        return mustSelect;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public int getNumWords() {
        return numWords;
    }

    public int getType() {
        return type;
    }

    public int getPicCounts() {
        return picCounts;
    }

    public int getShowMoreTopic() {
        return showMoreTopic;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getItems() {
        return items;
    }
}

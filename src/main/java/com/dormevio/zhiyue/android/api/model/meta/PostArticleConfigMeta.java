/*
 * Server configuration of a column's post form. It holds one PostArticleConfigItmeMeta per form
 * field (title, content, photos, topic, position, phone, link, identity, anonymity and top name),
 * plus the column id and an int showPhoneNumber value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class PostArticleConfigMeta {
    private PostArticleConfigItmeMeta anonymous;
    private int clipId;
    private PostArticleConfigItmeMeta content;
    private PostArticleConfigItmeMeta identify;
    private PostArticleConfigItmeMeta link;
    private PostArticleConfigItmeMeta photo;
    /**
     * Any field config that was never set stays null, so callers check it before reading off or
     * mustSelect.
     */
    private PostArticleConfigItmeMeta position;
    /**
     * A plain int rather than a field config, so it carries no hint, limit or choices.
     */
    private int showPhoneNumber;
    private PostArticleConfigItmeMeta tel;
    private PostArticleConfigItmeMeta title;
    private PostArticleConfigItmeMeta topName;
    private PostArticleConfigItmeMeta topic;

    public PostArticleConfigItmeMeta getAnonymous() {
        return anonymous;
    }

    public int getClipId() {
        return clipId;
    }

    public PostArticleConfigItmeMeta getContent() {
        return content;
    }

    public PostArticleConfigItmeMeta getIdentify() {
        return identify;
    }

    public PostArticleConfigItmeMeta getLink() {
        return link;
    }

    public PostArticleConfigItmeMeta getPhoto() {
        return photo;
    }

    public PostArticleConfigItmeMeta getPosition() {
        return position;
    }

    public int getShowPhoneNumber() {
        return showPhoneNumber;
    }

    public PostArticleConfigItmeMeta getTel() {
        return tel;
    }

    public PostArticleConfigItmeMeta getTitle() {
        return title;
    }

    public PostArticleConfigItmeMeta getTopName() {
        return topName;
    }

    public PostArticleConfigItmeMeta getTopic() {
        return topic;
    }
}

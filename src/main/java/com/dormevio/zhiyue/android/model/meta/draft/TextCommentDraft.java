/*
 * Extends Draft into a text comment draft. The comment's own creation time, article id, reply
 * target, anonymity and integer comment type are kept here. The area id and text are stored in
 * Draft through its setters, and type() reports text_comment.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A text comment kept to upload: the article, the comment it answers, its area and text. */
public class TextCommentDraft extends Draft {
    /**
     * Separate from Draft's post_time, which the seven-argument constructor leaves at 0.
     */
    private long createTime;
    private String articleId;
    private String replyToId;
    private boolean anonymous;
    private int commentType;

    public TextCommentDraft() {
    }

    public TextCommentDraft(long createTime, String articleId, String replyToId, String areaId, String text,
                            boolean anonymous, int commentType) {
        this.createTime = createTime;
        this.articleId = articleId;
        this.replyToId = replyToId;
        this.anonymous = anonymous;
        this.commentType = commentType;
        // Area and text go through Draft's setters because its fields are private; entry and
        // upload state stay at their defaults.
        setAreaId(areaId);
        setPostText(text);
    }

    public String getArticleId() {
        return articleId;
    }

    public String getReplyToId() {
        return replyToId;
    }

    @Override
    public DraftType type() {
        return DraftType.text_comment;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public int getCommentType() {
        return commentType;
    }
}

/*
 * One comment: its id, the article id, a parentCommentId, its text and a name, images as one
 * string, an optional CommentQuoteBvo, AtUsersBean, a VideoBvo and an int type.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.AtUsersBean;

public class CommentBvo {
    private String articleId;
    private AtUsersBean atUsers;
    private String id;
    private String images;
    private String name;
    /**
     * parentCommentId points at another comment by id; it is null when the source leaves it out.
     */
    private String parentCommentId;
    private CommentQuoteBvo quote;
    private String text;
    private int type;
    private VideoBvo video;

    public String getArticleId() {
        return articleId;
    }

    public AtUsersBean getAtUsers() {
        return atUsers;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public CommentQuoteBvo getQuote() {
        return quote;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public VideoBvo getVideo() {
        return video;
    }
}

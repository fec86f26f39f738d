/*
 * Holds one card of a card list, built from one of three sources: a user's post, an article's body
 * or an item of a mixed feed. Each source constructor keeps its source object and copies the
 * article id, and the title where the source has one, into shared fields. Code such as
 * CardLink.removeAtom can then match cards by articleId without knowing which source built them.
 * The no-argument constructor leaves every field null or zero. LinkParam is a separate holder of
 * public fields with no logic.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

public class CardMetaAtom {
    /**
     * A plain holder of public, mutable fields for opening a card's link; nothing in this class
     * reads or sets them.
     */
    public static class LinkParam {
        public int atCommentId;
        public String commentEntry;
        public String entry;
        public Object entryId;
        public boolean isLinkMoChuang;
        public String shareEntry;
        public String subEntry;
        public boolean toComment;

        public LinkParam() {
        }
    }

    private ArticleMeta article;
    private String articleId;
    private String articleTitle;
    private ClipMeta clip;
    private int hotCount;
    private MixFeedItemBvo mixFeedItemBvo;
    private Object pin;

    public ArticleMeta getArticle() {
        return article;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public ClipMeta getClip() {
        return clip;
    }

    public int getHotCount() {
        return hotCount;
    }

    public MixFeedItemBvo getMixFeedItemBvo() {
        return mixFeedItemBvo;
    }

    /**
     * Returns the raw pin value as an Object, which may be null, not as a boolean.
     */
    public Object isPin() {
        return pin;
    }

    // ---- a card made of one of the user's posts (CardMetaBuilder.buildCardMetaList)
    private com.dormevio.zhiyue.android.model.meta.article.Article post;

    public CardMetaAtom() {
    }

    public CardMetaAtom(com.dormevio.zhiyue.android.model.meta.article.Article post) {
        // Keeps the post and copies its item id and title; a null post throws NullPointerException
        // at the next line.
        this.post = post;
        this.articleId = post.getItemId();
        this.articleTitle = post.getTitle();
    }

    public com.dormevio.zhiyue.android.model.meta.article.Article getPost() {
        return post;
    }

    // ---- the card of an article's own screen (ArticleForumActivity), made of the article's body
    public CardMetaAtom(ArticleMeta article) {
        // Only the id is copied, so articleTitle stays null for cards built this way.
        this.article = article;
        this.articleId = article.getId();
    }

    // ---- a card made of one item of a column's feed page (MainFrameController's loader)
    public CardMetaAtom(MixFeedItemBvo item) {
        this.mixFeedItemBvo = item;
        // When the item carries an article, that article's id wins; otherwise the item's own
        // itemId is used. For example, an item with itemId "42" and no article gives articleId
        // "42" and a null title.
        this.articleId = item.getArticle() == null ? item.getItemId() : item.getArticle().getId();
        this.articleTitle = item.getArticle() == null ? null : item.getArticle().getTitle();
    }
}

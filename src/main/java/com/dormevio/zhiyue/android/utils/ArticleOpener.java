package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

import profile.IntentExtras;

/**
 * Opens an article's detail screen from a feed row, a message, a link or a web page: by its id, its
 * article bean, the feed item that holds it or a card atom. The link parameters (entry, comment
 * target) travel with it; a request to go to the comments opens the screen at its comments.
 */
public class ArticleOpener {

    private final Activity activity;
    private MixFeedItemBvo feedItem;
    private CardMetaAtom.LinkParam linkParam;
    private boolean fromWeb;

    public ArticleOpener(Activity activity) {
        this.activity = activity;
    }

    /** Opened from a web page. */
    public ArticleOpener(Activity activity, boolean fromWeb) {
        this(activity);
        this.fromWeb = fromWeb;
    }

    public ArticleOpener(Activity activity, MixFeedItemBvo feedItem) {
        this(activity);
        this.feedItem = feedItem;
    }

    public ArticleOpener(Activity activity, MixFeedItemBvo feedItem, CardMetaAtom.LinkParam linkParam) {
        this(activity, feedItem);
        this.linkParam = linkParam;
    }

    public ArticleOpener(Activity activity, CardMetaAtom.LinkParam linkParam) {
        this(activity);
        this.linkParam = linkParam;
    }

    public void setLinkParam(CardMetaAtom.LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    /** Opens the article with this id; toComment opens it at its comments. */
    public void open(String articleId, boolean toComment, int source) {
        openArticle(articleId, toComment, source, 0, false);
    }

    public void openArticle(String articleId, boolean toComment, int source) {
        openArticle(articleId, toComment, source, 0, false);
    }

    /**
     * Opens the article with this id. floor, when not 0, is the comment floor to show first; an id
     * that is empty or "0" names no article and opens nothing.
     */
    public void openArticle(String articleId, boolean toComment, int source, int floor, boolean fromProfile) {
        if (activity == null || StringUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        Intent intent = new Intent(activity, ArticleForumActivity.class);
        intent.putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(IntentExtras.ITEM_ID, articleId);
        boolean scrollToComment = toComment || (linkParam != null && (linkParam.toComment || linkParam.atCommentId != 0));
        intent.putExtra(IntentExtras.TO_COMMENT, scrollToComment);
        if (floor != 0) {
            intent.putExtra(IntentExtras.FLOOR, String.valueOf(floor));
        }
        if (linkParam != null) {
            if (linkParam.entry != null) {
                intent.putExtra("entry", linkParam.entry);
            }
            if (linkParam.subEntry != null) {
                intent.putExtra("subEntry", linkParam.subEntry);
            }
            if (linkParam.entryId != null) {
                intent.putExtra("entryId", String.valueOf(linkParam.entryId));
            }
        }
        if (feedItem != null) {
            intent.putExtra("feedType", feedItem.getType());
        }
        intent.putExtra("fromWeb", fromWeb);
        intent.putExtra("fromProfile", fromProfile);
        activity.startActivity(intent);
    }

    public void openArticle(ArticleBvo article) {
        if (article != null) {
            openArticle(article.getId(), false, 0, 0, false);
        }
    }

    public void open(ArticleBvo article) {
        openArticle(article);
    }

    /** Opens the feed item's article: its own, or the one its subject holds. */
    public void open(MixFeedItemBvo item) {
        if (item == null) {
            return;
        }
        if (item.getArticle() != null) {
            openArticle(item.getArticle());
        } else if (item.getSubject() != null && item.getSubject().getArticleBvo() != null) {
            openArticle(item.getSubject().getArticleBvo());
        } else {
            openArticle(item.getItemId(), false, 0, 0, item.isFromProfile);
        }
    }

    /** Opens the feed item this opener was made with. */
    public void open() {
        open(feedItem);
    }

    /** Opens a card's article; the card's link parameters go with it. */
    public void open(CardMetaAtom atom) {
        if (atom == null) {
            return;
        }
        if (atom.getArticle() != null && atom.getArticle().getId() != null) {
            openArticle(atom.getArticle().getId(), false, 0, 0, false);
        } else {
            openArticle(atom.getArticleId(), false, 0, 0, false);
        }
    }
}

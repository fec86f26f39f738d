package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import java.util.List;

/** The share of an article: its id, item id, text, link and images, from the app of the given source. */
public class ArticleShareInfo extends ShareInfo {

    public static final int ITEM_TYPE_ARTICLE = 1;

    /** An article of the app, sharing the image at imageIndex. */
    public ArticleShareInfo(String userName, String title, String articleId, String itemId, String desc, int imageIndex,
                            String url, List<?> images, Bitmap thumb, String sourceName) {
        super(articleId, title, userName, "", sourceName, 0, desc, images, thumb, ITEM_TYPE_ARTICLE, "", itemId, url);
    }

    /** An article a web page shares. */
    public ArticleShareInfo(String title, String articleId, String summary, int shareType, String url, List<?> images,
                            String sourceName, String desc, String fullTitle) {
        super(articleId, title, "", "", sourceName, shareType, desc, images, null, ITEM_TYPE_ARTICLE, "", articleId, url);
    }
}

package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import app.like.LikeController;
import app.like.LikeView;
import json.JsonParser;

/**
 * The base of an article's screens: the article read through the model from its body address, the card made of it
 * (which the creator's row chats through) and the reader's like of it, shown on the screen's like view.
 */
public abstract class ArticleActivityView extends ZhiyueActivity {

    public ZhiyueApplication zhiyueApplication;
    public ZhiyueModel zhiyueModel;
    public Article article;
    public CardMetaAtom curAtom;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getZhiyueModel();
    }

    /** The view that shows the reader's like and the like count. */
    public abstract LikeView getLikeView();

    /**
     * Reads the article of this item with its comments (sort 1: the newest first); it becomes the screen's article
     * and card, and the callback gets it. An answer without an article is an error.
     */
    public void loadArticle(final String itemId, final int sort, final AsyncQuery.Callback<Article> callback) {
        new AsyncQuery<Article>() {
            @Override
            public void query(Result result) throws Exception {
                MetaWithContent<Article> body = zhiyueModel.articleBody(itemId, true, sort);
                if (body.getMeta().getId() == null) {
                    throw new DataParserException("no article " + itemId);
                }
                curAtom = new CardMetaAtom(JsonParser.parse(body.getContent(), ArticleMeta.class));
                article = body.getMeta();
                result.result = article;
            }
        }.setCallback(callback).execute();
    }

    /** Gives or takes back the reader's like (agree) of the article; the listener hears the outcome. */
    public void agreeArticle(LikeController.LikeListener listener) {
        new LikeController(this, zhiyueModel, getLikeView(), listener).toggleAgree(article, getIntent().getStringExtra("entry"));
    }
}

package com.dormevio.zhiyue.android.view.activity.article;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows one article of a clip.
 */
public abstract class ArticleActivityFrame extends AppCompatActivity {

    public abstract String getClipId();

    public abstract String getArticleId();
}

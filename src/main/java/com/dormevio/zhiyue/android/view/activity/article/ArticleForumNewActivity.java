package com.dormevio.zhiyue.android.view.activity.article;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An article's detail screen (new layout).
 */
public class ArticleForumNewActivity extends AppCompatActivity {
}

package com.dormevio.zhiyue.android.view.activity.article;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A second-hand item's detail screen.
 */
public class ArticleSecondHandActivity extends AppCompatActivity {
}

package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

public class ArticleBuilder {
    public static ArticleComment transform(CommentBvo arg0) {
        return null;
    }
}

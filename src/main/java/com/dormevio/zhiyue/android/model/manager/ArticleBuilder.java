package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import json.JsonParser;
import json.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's comment beans into the article comments the screens show. The two share their
 * field names, so a comment is carried over field by field through its JSON form.
 */
public class ArticleBuilder {
    public static ArticleComment transform(CommentBvo comment) {
        if (comment == null) {
            return null;
        }
        try {
            return JsonParser.parse(JsonSerializer.toJson(comment), ArticleComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<ArticleComment> transform(List<CommentBvo> comments) {
        List<ArticleComment> list = new ArrayList<>();
        for (CommentBvo comment : comments) {
            ArticleComment article = transform(comment);
            if (article != null) {
                list.add(article);
            }
        }
        return list;
    }
}

package com.dormevio.zhiyue.android.api.model.meta;

public class VoCss {
    private Object article;

    public Object getArticle() {
        return article;
    }
}

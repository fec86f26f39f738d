/*
 * Holds one article string, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoCss {
    private String article;

    public String getArticle() {
        return article;
    }
}

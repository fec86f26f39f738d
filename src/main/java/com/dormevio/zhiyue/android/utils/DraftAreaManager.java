package com.dormevio.zhiyue.android.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the ids of the articles posted from the drafts of this session, so a screen can tell a
 * draft that has gone out. The upload tasks tell it under their own names.
 */
public class DraftAreaManager {
    private final Set<String> posted = new LinkedHashSet<>();

    public synchronized void onPosted(String articleId) {
        if (articleId != null) {
            posted.add(articleId);
        }
    }

    public void markPosted(String articleId) {
        onPosted(articleId);
    }

    public void onArticlePosted(String articleId) {
        onPosted(articleId);
    }
}

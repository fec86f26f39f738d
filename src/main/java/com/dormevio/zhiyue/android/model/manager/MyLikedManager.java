package com.dormevio.zhiyue.android.model.manager;

/**
 * The user's collected posts (the "my liked" column): whether their cards carry the posts' summaries.
 */
public class MyLikedManager {

    public static boolean getNeedSummary() {
        return true;
    }
}

package com.dormevio.zhiyue.android.view.activity.community;

import app.config.AppContext;

/** Posts to the community on behalf of the app's context (the one the app hands out). */
public class PostManager {

    private final AppContext appContext;

    public PostManager(AppContext appContext) {
        this.appContext = appContext;
    }
}

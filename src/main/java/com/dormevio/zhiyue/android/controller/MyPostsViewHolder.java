package com.dormevio.zhiyue.android.controller;

import android.view.View;

/**
 * A post the user published (its article's title).
 */
public class MyPostsViewHolder extends BaseFeedHolder {

    public MyPostsViewHolder(View view) {
        super(view);
    }
}

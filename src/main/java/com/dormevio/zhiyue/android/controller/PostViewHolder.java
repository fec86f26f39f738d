package com.dormevio.zhiyue.android.controller;

import android.view.View;

/**
 * A post the company published (its article's title).
 */
public class PostViewHolder extends BaseFeedHolder {

    public PostViewHolder(View view) {
        super(view);
    }
}

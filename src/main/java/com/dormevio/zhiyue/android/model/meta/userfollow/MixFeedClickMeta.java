package com.dormevio.zhiyue.android.model.meta.userfollow;

public class MixFeedClickMeta {
    public boolean follow;
    public Object userId;
}

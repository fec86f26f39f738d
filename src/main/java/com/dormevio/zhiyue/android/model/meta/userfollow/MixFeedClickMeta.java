/*
 * Two public fields, an int follow and a String userId, read and set directly.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

public class MixFeedClickMeta {
    public int follow;
    public String userId;
}

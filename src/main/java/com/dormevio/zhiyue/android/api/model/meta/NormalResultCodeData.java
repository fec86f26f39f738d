package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The data of a NormalResultCode answer, such as whether the user follows a keyword tag.
 */
public class NormalResultCodeData {
    private int following;

    public int getFollowing() {
        return following;
    }
}

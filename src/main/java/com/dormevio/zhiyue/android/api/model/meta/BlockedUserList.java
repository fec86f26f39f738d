package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.util.List;

/** One page of the signed-in user's blocked users; next is the cursor of the following page, "-1" after the last. */
public class BlockedUserList {
    private List<BlockedUser> items;
    private String next;

    public List<BlockedUser> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}

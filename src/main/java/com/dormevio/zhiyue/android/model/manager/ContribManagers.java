package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's blocked users as loaded so far (null until the first page came) and the cursor of the next
 * page; the block list screen shows this very list, so a user unblocked here leaves the rows it shows.
 */
public class ContribManagers {
    private List<BlockedUser> blockedUsers;
    private String next;

    public List<BlockedUser> getBlockedUser() {
        return blockedUsers;
    }

    public boolean hasMoreBlockedUser() {
        return next != null && !next.isEmpty() && !"-1".equals(next);
    }

    public String getBlockedUserNext() {
        return next;
    }

    /** Keeps a loaded page: the first page replaces the list, a later one is added to it. */
    public List<BlockedUser> setBlockedUsers(BlockedUserList page, boolean more) {
        if (blockedUsers == null || !more) {
            blockedUsers = new ArrayList<>();
        }
        if (page.getItems() != null) {
            blockedUsers.addAll(page.getItems());
        }
        next = page.getNext();
        return blockedUsers;
    }

    public void removeBlockedUser(String userId) {
        if (blockedUsers != null) {
            blockedUsers.removeIf(user -> userId != null && userId.equals(user.getUserId()));
        }
    }
}

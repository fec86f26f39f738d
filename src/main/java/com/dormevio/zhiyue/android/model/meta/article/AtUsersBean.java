/*
 * Wraps a list of AtUser. The list stays null until set, and the getter returns the stored list
 * itself, not a copy.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.util.List;

public class AtUsersBean {
    private List<AtUser> atUsers;

    public AtUsersBean() {
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers = atUsers;
    }
}

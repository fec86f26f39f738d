/*
 * Comments split into hot and items lists, with users, likes, next, total and winners beside them;
 * four of these are typed Object, so callers must check their runtime type before use.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;
import java.util.List;

public class CommentBvos {
    private List<CommentBvo> hot;
    private List<CommentBvo> items;
    private Object likes;
    private Object next;
    private Object total;
    private User users;
    private Object winners;

    public List<CommentBvo> getHot() {
        return hot;
    }

    public List<CommentBvo> getItems() {
        return items;
    }

    public Object getLikes() {
        return likes;
    }

    public Object getNext() {
        return next;
    }

    public Object getTotal() {
        return total;
    }

    public User getUsers() {
        return users;
    }

    public Object getWinners() {
        return winners;
    }
}

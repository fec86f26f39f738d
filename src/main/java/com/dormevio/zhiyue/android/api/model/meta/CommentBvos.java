package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;

public class CommentBvos {
    private Object hot;
    private Object items;
    private Object likes;
    private Object next;
    private Object total;
    private User users;
    private Object winners;

    public Object getHot() {
        return hot;
    }

    public Object getItems() {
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

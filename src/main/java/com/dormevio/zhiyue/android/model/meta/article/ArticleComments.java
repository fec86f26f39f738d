package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.User;

public class ArticleComments {
    private Object hot;
    private Object items;
    private Object likes;
    private Object next;
    private Object total;
    private User users;
    private Object winners;

    public ArticleComments() {
    }

    public void setHot(Object hot) {
        this.hot = hot;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public void setLikes(Object likes) {
        this.likes = likes;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public void setUsers(User users) {
        this.users = users;
    }

    public void setWinners(Object winners) {
        this.winners = winners;
    }
}

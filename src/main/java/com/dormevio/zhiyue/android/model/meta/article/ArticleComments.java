/*
 * Holds a page of comments. Only items can be read here. hot, likes, next, total, users and
 * winners can be set but have no getter. Several of them are typed Object, so their setters accept
 * any value.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.User;
import java.util.List;

public class ArticleComments {
    private List<ArticleComment> hot;
    private List<ArticleComment> items;
    private Object likes;
    private Object next;
    private Object total;
    /**
     * Holds a single User, not a list, despite the plural name.
     */
    private User users;
    private Object winners;

    public ArticleComments() {
    }

    public List<ArticleComment> getItems() {
        return items;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;
    }

    public void setItems(List<ArticleComment> items) {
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

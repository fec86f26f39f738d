package com.dormevio.zhiyue.android.view.activity.live2.model;

import java.io.Serializable;
import java.util.List;

/** One page of a paged live list: its items and the cursor of the next page (-1 when none follows). */
public class LivePageBean<T> implements Serializable {
    private List<T> items;
    private int next;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}

package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/** The comment a reply quotes: its author's name, its text and its floor. */
public class CommentQuoteBvo implements Serializable {
    private String name;
    private String message;
    private int floor;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getFloor() {
        return floor;
    }
}

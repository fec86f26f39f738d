/*
 * Holds a mentioned user's id and name. It is built empty, filled through setters and read through
 * getters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class AtUser {
    private String id;
    private String name;

    public AtUser() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

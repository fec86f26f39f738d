package com.dormevio.zhiyue.android.model.meta.article;

public class AtUser {
    private Object id;
    private Object name;

    public AtUser() {
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setName(Object name) {
        this.name = name;
    }
}

package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class CategorieBvo {
    private String categoryId;
    private boolean name;

    public String getCategoryId() {
        return categoryId;
    }

    public boolean getName() {
        return name;
    }
}

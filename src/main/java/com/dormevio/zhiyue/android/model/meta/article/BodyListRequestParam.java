package com.dormevio.zhiyue.android.model.meta.article;

/** One article whose body is to be fetched ahead of its opening: its item id. */
public class BodyListRequestParam {
    private String itemId;

    public BodyListRequestParam() {
    }

    public BodyListRequestParam(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}

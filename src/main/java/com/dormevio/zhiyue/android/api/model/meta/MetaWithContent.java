package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An answer bean together with the raw text it was read from, so that the text can be cached.
 */
public class MetaWithContent<T> {
    private T meta;
    private String content;

    public MetaWithContent() {
    }

    public MetaWithContent(T meta, String content) {
        this.meta = meta;
        this.content = content;
    }

    public T getMeta() {
        return meta;
    }

    public String getContent() {
        return content;
    }
}

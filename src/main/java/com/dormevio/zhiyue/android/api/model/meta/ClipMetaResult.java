package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The answer of clip/articleClip: the columns a post can be published to.
 */
public class ClipMetaResult {
    private int code;
    private String message;
    private List<ClipMetaResultData> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ClipMetaResultData> getData() {
        return data;
    }
}

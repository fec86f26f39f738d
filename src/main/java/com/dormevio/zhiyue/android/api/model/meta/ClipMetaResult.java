package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The answer of clip/articleClip: the columns a post can be published to.
 */
public class ClipMetaResult {
    private List<ClipMetaResultData> data;

    public List<ClipMetaResultData> getData() {
        return data;
    }
}

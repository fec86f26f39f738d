package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/** An article's body as a list shows it: the images it holds. */
public class ArticleContent {
    private List<ImageInfo> imageInfos;

    public List<ImageInfo> getImageInfos() {
        return imageInfos == null ? new ArrayList<ImageInfo>() : imageInfos;
    }
}

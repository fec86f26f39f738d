package com.dormevio.zhiyue.android.view.activity.community;

import java.util.List;

/** The share of a text (with a link and images) that a page or the app's JS bridge hands over. */
public class TextShareInfo extends ShareInfo {

    public static final int ITEM_TYPE_TEXT = 0;

    public TextShareInfo(String title, String id, String summary, int shareType, String url, List<?> images,
                         String sourceName, String desc, String fullTitle) {
        super(id, title, "", "", sourceName, shareType, desc, images, null, ITEM_TYPE_TEXT, "", id, url);
    }
}

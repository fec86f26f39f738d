/*
 * Share data that passes the integer 9, with empty strings and a null bitmap in the remaining
 * ShareInfo slots.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class SubjectShareInfo extends ShareInfo {

    public SubjectShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 9, "", null, host);
    }

    @Override
    public String getShareTitle() {
        // Example: an empty title with user u and source s yields "u 来自s"; a null source would
        // give "u 来自null".
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }

    @Override
    public String getShareDesc() {
        // A null description becomes an empty string, so callers never see null.
        return (getDesc() != null ? getDesc() : "") ;
    }

}

/*
 * Share data whose title and description getters never return null. The title falls back to the
 * user and source names, and the description falls back to an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 抢板砖分享信息对象
 */
public class GrabBoardShareInfo extends ShareInfo {

    /**
     * Uses the shorter ShareInfo constructor form, with no trailing mid argument. The remaining
     * slots get empty strings, a null bitmap and the integer 8.
     */
    public GrabBoardShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 8, "", null, host);
    }

    @Override
    public String getShareTitle() {
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            // Example: an empty title with user u and source s gives "u 来自s".
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }

    @Override
    public String getShareDesc() {
        return (getDesc() != null ? getDesc() : "") ;
    }
}

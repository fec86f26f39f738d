/*
 * Share data shaped like the subject variant, except that it passes the integer 13 to ShareInfo.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class TicketShareInfo extends ShareInfo {

    public TicketShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 13, "", null, host);
    }

    @Override
    public String getShareTitle() {

        // A title that fails isNotEmpty falls back to the user and source names. A null user name
        // yields an empty title rather than null.
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }

    @Override
    public String getShareDesc() {
        // Maps a null description to an empty string, so this never returns null.
        return (getDesc() != null ? getDesc() : "") ;
    }

}

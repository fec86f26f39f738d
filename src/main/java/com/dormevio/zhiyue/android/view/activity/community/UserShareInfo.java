/*
 * Share data that passes the user name twice and the integer 99. It uses the longer ShareInfo
 * constructor form with an empty trailing argument.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class UserShareInfo extends ShareInfo {

    public UserShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 99, "", userName, host,"");
    }

    @Override
    public String getShareTitle() {
        // The stored title is used first. Otherwise the result is the user name with the separator
        // and source name, or "" for a null user name.
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }

    @Override
    public String getShareDesc() {
        // Maps a null description to an empty string.
        return (getDesc() != null ? getDesc() : "") ;
    }

}

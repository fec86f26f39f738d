/*
 * Share data shaped like the master home variant but passing the integer 11. The user name goes in
 * twice, share tips and mid are forwarded, and the description is left to ShareInfo.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class MasterRankShareInfo extends ShareInfo {

    public MasterRankShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host,String shareTips,String mid) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 11, shareTips, userName, host, mid);
    }

    @Override
    public String getShareTitle() {
        // A non-empty title wins; otherwise the user and source names are joined, or "" is
        // returned when the user name is null.
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }
}

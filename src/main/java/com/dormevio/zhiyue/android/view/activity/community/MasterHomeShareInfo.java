/*
 * Share data that passes the user name twice to ShareInfo, along with share tips and mid. Only the
 * title is customised; the description is left to ShareInfo.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 达人主页分享信息对象
 */
public class MasterHomeShareInfo extends ShareInfo {

    /**
     * The integer 10 and a null bitmap are fixed here.
     */
    public MasterHomeShareInfo(String title, String userName, String sourceName, int shareType, String desc, List<ImageInfo> images, String host,String shareTips, String mid) {
        super("", title, userName, "", sourceName, shareType,
                desc, images, null, 10, shareTips, userName, host, mid);

    }

    @Override
    public String getShareTitle() {
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            // With an empty title, a null user name gives "", otherwise the name, the separator
            // and the source name.
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }
}

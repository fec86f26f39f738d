/*
 * Share data whose title getter prefers the stored title and whose description getter maps null to
 * an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class GradeShareInfo extends ShareInfo {

    /**
     * Unlike most sibling classes, this passes an empty string in the user name slot. It also
     * passes the integer 98 and uses the longer super form with an empty trailing argument.
     */
    public GradeShareInfo(String title, String sourceName, int shareType, String desc, List<ImageInfo> images, String host) {
        super("", title, "", "", sourceName, shareType,
                desc, images, null, 98, "", "", host, "");
    }

    @Override
    public String getShareTitle() {
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            // With an empty title this returns "" only for a null user name; otherwise it joins
            // the user name, the separator and the source name.
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }


    @Override
    public String getShareDesc() {
        return (getDesc() != null ? getDesc() : "") ;
    }
}

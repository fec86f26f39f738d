/*
 * Share data that, unlike its siblings, forwards an id, a picture string and a caller-supplied
 * bitmap to ShareInfo. Its title and description getters never return null.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class ServiceShareInfo extends ShareInfo {

    public ServiceShareInfo(String masterId, String title, String userName, String masterName, String masterPic, int shareType,
                            String shareTips, List<ImageInfo> images, Bitmap bitMap, String host) {
        // masterPic fills the slot the sibling classes use for sourceName, and shareTips fills the
        // one they use for desc. The integer 7 is fixed.
        super(masterId, title, userName, masterName, masterPic, shareType,
                shareTips, images, bitMap, 7, "", null, host);
    }

    @Override
    public String getShareTitle() {
        if (StringUtils.isNotEmpty(getTitle())) {
            return getTitle();
        } else {
            // Example: an empty title with user u gives "u 来自" followed by whatever getSourceName
            // returns.
            return getUserName() == null ? "" : getUserName() + " 来自" + getSourceName();
        }
    }


    @Override
    public String getShareDesc() {
        return (getDesc() != null ? getDesc() : "") ;
    }
}

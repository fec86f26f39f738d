/*
 * Opens a profile screen requested by a web page search result and submits a view statistic for
 * that profile id. The call parameters are read by position: 0 profile id, 1 count, 2 avatar, 3
 * description, 4 extra. The optional avatar, description and extra are copied onto an
 * ActionCallback only when non-blank, and that callback is handed to the start call.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import profile.ActionCallback;
import profile.IntentExtras;

public class H5ProfileJsApi extends JsApiBase {

    public static int typeId = 2;
    public Activity activity;

    public H5ProfileJsApi(Activity activity) {
        super("h5Profile", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String profileId = getProfileId();
        if (StringUtils.isNotBlank(profileId)) {
            ActionCallback actionCallback = new ActionCallback(profileId);
            if(StringUtils.isNotBlank(getAvatar())){
                actionCallback.setAvatar(getAvatar());
            }
            if(StringUtils.isNotBlank(getDesc())){
                actionCallback.setDesc(getDesc());
            }
            if(StringUtils.isNotBlank(getExtra())){
                actionCallback.setExtra(getExtra());
            }
            IntentExtras.start(activity, profileId, false, actionCallback);
            // Count falls back to 0 if the second parameter is missing or not a number, so the
            // statistic is still submitted.
            int count = 0;
            try {
                count = Integer.parseInt(getCount());
            } catch (Exception e) {
            }
            StatisticalUtil.submit(ViewArticleCommiter.buildViewArticleStat(ViewArticleCommiter.ArticleClip.HOME_PAGE.getValue(), profileId, count, "h5Search"));
        }
    }

    public String getCount() {
        return getApiParam(1);
    }

    public String getExtra() {
        return getApiParam(4);
    }

    public String getAvatar() {
        return getApiParam(2);
    }
    public String getDesc() {
        return getApiParam(3);
    }

    public String getProfileId() {
        return getApiParam(0);
    }

}

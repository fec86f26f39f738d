/*
 * Opens the profile home of a user from a web page, picking the starting tab from a tab name in
 * parameter 1. Unlike PersonalHomeJsApi, nothing starts when the user id in parameter 0 is blank,
 * and an ActionCallback built from that id goes along with the request.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import profile.ActionCallback;
import profile.IntentExtras;

/**
 * 到个人主页首页
 *
 */
public class ProfileJsApi extends JsApiBase {

    /**
     * Reset to -1 at the start of every call; because it is public, the last chosen tab index
     * stays readable after the call.
     */
    public int tagType;
    public static int defaultParamCount = 1;

    public Activity activity;

    public ProfileJsApi(Activity activity) {
        super("profile", defaultParamCount);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        tagType = -1;
        String user_id = getUserId();
        String tab = getTab();
        // Same mapping as PersonalHomeJsApi, so "service" gives 3, but here an unknown name stays
        // at -1 and an empty one sets 0.
        if (!TextUtils.isEmpty(tab)) {
            if (tab.equals("job")) {
                tagType = 1;
            } else if (tab.equals("ticket")) {
                tagType = 0;
            } else if (tab.equals("posted")) {
                tagType = 2;
            } else if (tab.equals("service")) {
                tagType = 3;
            } else if (tab.equals("released")) {
                tagType = 4;
            } else if (tab.equals("involved")) {
                tagType = 5;
            } else if (tab.equals("recommend")) {
                tagType = 6;
            } else if (tab.equals("shop")) {
                tagType = 7;
            }
        } else {
            tagType = 0;
        }
        if (StringUtils.isNotBlank(user_id)) {
            Logger.debug("个人主页", "tagType=" + tagType);
            IntentExtras.startProfile(activity, user_id, false, tagType, new ActionCallback(user_id));
        }
    }

    /**
     * 获取userId
     */
    public String getUserId() {
        return getApiParam(0);
    }

    /**
     * 获取tab
     */
    public String getTab() {
        return getApiParam(1);
    }

}

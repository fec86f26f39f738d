/*
 * Opens a user's personal home page from a web page, choosing the starting tab from a tab name.
 * The user id is parameter 0 and the tab name is parameter 1. The page starts even when the user
 * id is blank, and any exception is logged as a warning rather than thrown.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.Logger;

import profile.IntentExtras;

/**
 * 跳个人主页
 *
 */
public class PersonalHomeJsApi extends JsApiBase {

    public static int defaultParamCount = 1;

    public Activity activity;

    public PersonalHomeJsApi(Activity activity) {
        super("personalHome", defaultParamCount);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try{
            String userId = getUserId();
            String tab = getTab();
            Logger.debug("GotoPersonalHomeJsApi", "doJsApi  userId: " + userId + "   tab: " + tab);

            // Tab names map to fixed indexes: job 1, ticket 0, posted 2, service 3, released 4,
            // involved 5, recommend 6, shop 7. An empty tab keeps 0, and an unrecognized name such
            // as "photos" gives -1.
            int tagType  = 0;
            if (!TextUtils.isEmpty(tab)) {
                if (tab.equals("job")) {
                    tagType = 1;
                }  else if (tab.equals("ticket")) {
                    tagType = 0;
                }  else if (tab.equals("posted")) {
                    tagType = 2;
                }   else if (tab.equals("service")) {
                    tagType = 3;
                }  else if (tab.equals("released")) {
                    tagType = 4;
                }  else if (tab.equals("involved")) {
                    tagType = 5;
                }  else if (tab.equals("recommend")) {
                    tagType = 6;
                }  else if (tab.equals("shop")) {
                    tagType = 7;
                }  else {
                    tagType = -1;
                }
            }
            IntentExtras.startPersonalHome(activity, userId, tagType);
        }catch (Exception e){
            Logger.warn("GotoPersonalHomeJsApi", "doJsApi error ", e);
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

/*
 * Lets a web page update the apply button on a forum article screen. Only type "button" with
 * action "apply" is handled, and parameters are read by position as type, action, flag and button
 * text. If the host activity is an ArticleForumActivity it is updated directly; otherwise the
 * first such activity on the activity stack is, and if none is found nothing changes.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import activitystack.ActivityStack;

public class WelvivoJsApi extends JsApiBase {

    public static int typeId = 0;

    public Activity activity;
    public WebView webView;

    public WelvivoJsApi(Activity activity, WebView webView) {
        super("welvivo", typeId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            // Types other than "button" and actions other than "apply" fall through without
            // effect.
            String type = getType();
            if ("button".equals(type)) {
                String action = getAction();
                if ("apply".equals(action)) {
                    String flag = getFlag();
                    boolean bFlag;
                    // Any flag other than exactly "0" yields true, including a missing one: "0"
                    // gives false, while "1" or null give true.
                    if (!"0".equals(flag)) {
                        bFlag = true;
                    } else {
                        bFlag = false;
                    }
                    String applyText = getApplyText();
                    if (activity instanceof ArticleForumActivity) {
                        ArticleForumActivity aFA = (ArticleForumActivity) activity;
                        aFA.setApplyButton(bFlag, applyText);
                        return;
                    } else {
                        // Otherwise update the first open forum page
                        for (Activity activity : ActivityStack.getInstance().getActivities()) {
                            if (activity instanceof ArticleForumActivity) {
                                ArticleForumActivity afa = (ArticleForumActivity) activity;
                                afa.setApplyButton(bFlag, applyText);
                                return;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            Logger.warn("WelvivoJsApi", "doJsApi" + " error ", e);
        }

    }

    public String getAction() {
        return getApiParam(1);
    }

    public String getFlag() {
        return getApiParam(2);
    }

    public String getApplyText() {
        return getApiParam(3);
    }

    public String getType() {
        return getApiParam(0);
    }

}

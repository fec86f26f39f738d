/*
 * Handles the "msgBox" bridge call by showing a dialog built from four positional parameters:
 * title, content, button text and a link. The dialog's button callback opens the link inside the
 * app only when it starts with "http"; any other link is ignored.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class MsgBoxJsApi extends JsApiBase {

    public Activity activity;
    public static int apiId = 4;
    public ZhiyueModel zhiyueModel;
    public MsgBoxJsApi(Activity activity) {
        super("msgBox", apiId);
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void doJsApi() {
        String content = getContent();
        String title =  getTitle();
        String button = getButtonText();
        String link = getLinkUrl();
        // The call is dropped only when both title and content are empty, so a content-only
        // message still opens the dialog.
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(title)) {
            return;
        }
        DialogUtils.showDialog(activity, title, content, button, view -> openLink(link,view));
    }


    private void openLink(String url, View v) {
        // The prefix test also accepts "https" addresses because they start with "http". A null or
        // empty URL, or one such as "tel:123", opens nothing.
        if (StringUtils.isNotEmpty(url) && url.startsWith("http")) {
            LinkNavigator.open(activity, new LinkBvo("url", url));
        }
    }


    public String getTitle() {
        return getApiParam(0);
    }
    public String getContent() {
        return getApiParam(1);
    }
    public String getButtonText() {
        return getApiParam(2);
    }
    public String getLinkUrl() {
        return getApiParam(3);
    }

}

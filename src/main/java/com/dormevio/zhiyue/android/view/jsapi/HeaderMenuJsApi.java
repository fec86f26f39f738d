/*
 * Turns a header view into a menu item driven by JS parameters: param 1 is its label, param 0 the
 * action type, param 2 a URL and param 3 a target flag. The caller must hand in the view through
 * setView before doJsApi runs; with no view the call does nothing. On click, only the action type
 * "url" acts. A web URL whose path starts with /jsapi/ is run as a JS API through the controller,
 * target "1" opens the URL full screen, and any other non-blank URL opens in the simple browser.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import menu.MenuActionHandler;

public class HeaderMenuJsApi extends JsApiBase {
    public static int code = 5;

    public Activity activity;
    public View view;
    public JsApiController controller;

    public HeaderMenuJsApi(Activity activity, JsApiController controller) {
        super("headerMenu", code);
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void doJsApi() {
        if (view != null) {
            // Button extends TextView, so a Button passes both checks and gets the same label set
            // twice.
            if (view instanceof TextView) {
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(getText());
            }
            if (view instanceof Button) {
                view.setVisibility(View.VISIBLE);
                ((Button) view).setText(getText());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception thrown while reading parameters or starting screens is logged
                    // here instead of escaping the click handler.
                    try {
                        if ("url".equals(getActionType())) {
                            String target = getTarget();
                            String url = getUrl();
                            String path = Uri.parse(url).getPath();
                            if (!TextUtils.isEmpty(url)
                                    && url.startsWith("http")
                                    && !TextUtils.isEmpty(path)
                                    && path.startsWith("/jsapi/")) {
                                // Keeps what follows the first "/jsapi/" (7 characters) in the
                                // whole URL. For a URL whose path is /jsapi/share with query x=1,
                                // this yields "share?x=1".
                                String jsApiUrl = url.substring(url.indexOf("/jsapi/") + 7);
                                // An anonymous user who taps an item the controller reports it
                                // handles is sent to the VIP login screen with the secondary
                                // request code, and the JS API is not run.
                                boolean isVipLimit = controller.handlesUrl(jsApiUrl) && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous();
                                if (isVipLimit) {
                                    VipLoginActivity.startForResult(activity, MenuActionHandler.REQUEST_CODE_SECONDARY);
                                    return;
                                }
                                controller.runJsApiUrl(jsApiUrl);
                            } else if ("1".equals(target)) {
                                if (StringUtils.isNotBlank(url)) {
                                    FullscreenWebviewActivity.start(activity, url);
                                }
                            } else {
                                if (StringUtils.isNotBlank(url)) {
                                    SimpleBorwser.start(activity, "", url);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("HeaderMenuJsApi", "textView onClick error ", e);
                    }
                }
            });
        }
    }

    public String getText() {
        return getApiParam(1);
    }

    public String getActionType() {
        return getApiParam(0);
    }

    public String getUrl() {
        return getApiParam(2);
    }

    public String getTarget() {
        return getApiParam(3);
    }

    public void setView(View view) {
        this.view = view;
    }
}

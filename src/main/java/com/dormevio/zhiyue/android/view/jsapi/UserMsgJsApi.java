/*
 * Opens a chat with the receiver in parameter 0, optionally prefilled with the message in
 * parameter 1. Anonymous users are sent to log in instead, with request code 1 and the receiver
 * ID. Messaging yourself is refused with a toast. A chat that starts also sends a tracking event
 * and a click record for the receiver.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;

public class UserMsgJsApi extends JsApiBase {

    public ZhiyueModel model;
    public ZhiyueApplication application;
    public static int apiVersion = 1;
    public Activity activity;

    public UserMsgJsApi(Activity activity) {
        super("userMsg", apiVersion);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        // The application and model are fetched again on every call, so the fields always reflect
        // the current login state.
        application = (ZhiyueApplication) activity.getApplication();
        model = application.getZhiyueModel();
        if (model.isUserAnonymous()) {
            // The login gets the message entry type and the receiver ID. The chat itself is not
            // opened on this path.
            VipLoginActivity.startForResult(activity, 1, TraceActionCommiterBuilder.RegEntryType.MESSAGE, getReceiverId());
        } else {
            String userId = model.getUser().getId();
            // If the receiver is the logged-in user, an error toast is shown and the method
            // returns before any chat, tracking or click record.
            if (StringUtils.isEqual(getReceiverId(), userId)) {
                ToastUtils2.showToastRes(activity, R.string.error_dont_send_to_self);
                return;
            }
            // A blank message is sent as an empty string, so the chat never receives the raw value
            // of a blank parameter.
            String strMsg = "";
            if (StringUtils.isNotBlank(getMessage())) {
                strMsg = getMessage();
            }
            ChatActivityLauncher.startChat(activity, "", strMsg, getReceiverId());
            StatisticalUtil.trackEvent(getReceiverId(), "enroll");
            new UserClickCommiter(ZhiyueApplication.getInstance()).commitClick(getReceiverId(), null);
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    public String getReceiverId() {
        return getApiParam(0);
    }

    public String getMessage() {
        return getApiParam(1);
    }
}

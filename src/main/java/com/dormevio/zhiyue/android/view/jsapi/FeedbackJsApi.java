package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import app.api.ApiEndpoints;

/**
 * "feedback": opens the app's feedback page in the app's browser.
 */
public class FeedbackJsApi extends JsApiBase {

    public static int typeId = 0;
    public Activity activity;

    public FeedbackJsApi(Activity activity) {
        super("feedback", typeId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        SimpleBorwser.start(activity, "", ApiEndpoints.feedbackUrl());
    }
}

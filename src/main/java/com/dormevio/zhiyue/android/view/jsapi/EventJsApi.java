package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Bridge call "event": sends the named app event, without a message.
 */
public class EventJsApi extends JsApiBase {

    public Activity activity;

    public EventJsApi(Activity activity) {
        super("event", 1);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        ZhiyueApplication.getInstance().sendEvent(getApiParam(0), new Bundle());
    }
}

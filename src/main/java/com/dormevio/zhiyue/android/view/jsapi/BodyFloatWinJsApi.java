/*
 * Declares the "bodyFloatWin" JS API at version 7. It keeps the calling activity and the
 * application's shared model, and exposes positional call parameters 0 through 6 through getters.
 * doJsApi does nothing, and isAsync reports false.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class BodyFloatWinJsApi extends JsApiBase {
    public ZhiyueModel model;
    /**
     * Static, and read when each instance is constructed, so a change here affects every instance
     * created after it.
     */
    public static int apiVersion = 7;
    public Activity activity;

    public BodyFloatWinJsApi(Activity activity) {
        super("bodyFloatWin", apiVersion);
        this.activity = activity;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * Each getter reads one positional parameter from the base class. The index matches the
     * method's suffix.
     */
    public String getParam0() {
        return getApiParam(0);
    }

    public String getParam1() {
        return getApiParam(1);
    }

    public String getParam2() {
        return getApiParam(2);
    }

    public String getParam3() {
        return getApiParam(3);
    }

    public String getParam4() {
        return getApiParam(4);
    }

    public String getParam5() {
        return getApiParam(5);
    }

    public String getParam6() {
        return getApiParam(6);
    }

    @Override
    public void doJsApi() {
    }

    @Override
    public boolean isAsync() {
        return false;
    }

}

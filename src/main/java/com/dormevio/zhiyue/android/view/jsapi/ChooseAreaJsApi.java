/*
 * Handles the "chooseArea" bridge call by opening the square location picker from the held
 * activity, always with -1 and 0 as its fixed arguments.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;

public class ChooseAreaJsApi extends JsApiBase{

    public Activity activity;
    public static int apiId;
    public ChooseAreaJsApi(Activity activity) {
        super("chooseArea", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        SquareLocationSelectActivity.start(activity, -1, 0);
    }

}

package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import app.api.ApiEndpoints;

/**
 * Signs the user out: tells the server, forgets the session and the user, then loads the start-up
 * data again as a visitor.
 */
public class LogoutTask extends AppStartupTask {

    public LogoutTask(Activity activity) {
        super(activity);
    }

    @Override
    protected AppStartup load(ZhiyueModel model) throws Exception {
        model.zhiyueApi.api.fetch(ApiEndpoints.logoutUrl(), true);
        model.setNewToken("");
        model.clearOnUserChanged(null);
        return super.load(model);
    }
}

package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import app.api.ApiEndpoints;
import app.config.AppContext;

/**
 * Signs the user out: tells the server, forgets the session (the model's and the kept token that pages read) and
 * the user, then loads the start-up data again as the device's visitor: the API goes back to the device's id where
 * the session's token goes, as AppContext builds it.
 */
public class LogoutTask extends AppStartupTask {

    public LogoutTask(Activity activity) {
        super(activity);
    }

    @Override
    protected AppStartup load(ZhiyueModel model) throws Exception {
        model.zhiyueApi.api.fetch(ApiEndpoints.logoutUrl(), true);
        model.setNewToken(AppContext.deviceId);
        model.settings.setToken("");
        model.clearOnUserChanged(null);
        return super.load(model);
    }
}

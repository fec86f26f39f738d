package app.core;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;

import org.json.JSONObject;

import ad.BaseJsService;
import app.router.JsCallback;

/** The web pages' "cBuriedPointService": each call's parameters go out as a statistics record named by the action. */
public class BuriedPointService extends BaseJsService {

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        StatisticalUtil.send(action, params instanceof JSONObject ? params : new JSONObject());
        callback.onSuccess(null);
    }
}

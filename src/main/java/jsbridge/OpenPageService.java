/*
 * Lets JavaScript open native pages. The one handled action, openSearchPage, starts the search
 * screen on the UI thread of the current top Activity, using clipId and clipHint from params
 * (empty when absent). Every action, unrecognized ones included, gets onSuccess(null) right after
 * dispatch, before the page has opened.
 */
package jsbridge;

import activitystack.ActivityStack;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;

import org.json.JSONObject;

import ad.BaseJsService;
import app.router.JsCallback;

public class OpenPageService extends BaseJsService {
    public static String TAG = "OpenPageService";

    @Override
    public void release() {

    }

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        final JSONObject newParams = (JSONObject) params;
        switch (action) {
            case "openSearchPage": {
                // getTopActivity is called twice: once to post to its UI thread, and again when
                // the Runnable runs. The launch therefore uses whichever Activity is on top at
                // that later moment.
                ActivityStack.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SquareSearchActivity.start(ActivityStack.getInstance().getTopActivity(), newParams.optString("clipId", ""), newParams.optString("clipHint", ""));
                    }
                });
                break;
            }
        }
        callback.onSuccess(null);
    }
}

/*
 * Asks the app model to reload the current user's info. Any exception is logged as a warning, and
 * nothing is sent back to JavaScript.
 */
package app.jsapi2;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

public class ReloadMeApi extends JsApiBase {
    public ReloadMeApi() {
        super("reloadMe", 0);
    }

    @Override
    public void doJsApi() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        try {
            application.getZhiyueModel().reloadUserInfo();
        } catch (Exception e) {
            Logger.warn("ReloadMeApi", "reloadUserInfo error ", e);
        }
    }
}

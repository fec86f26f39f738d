package app.jsapi2;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

public class ReloadMeApi extends JsApiBase {
    public ReloadMeApi() {
        super("reloadMe", 0);
    }

    @Override
    public void doJsApi() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        application.getZhiyueModel().reloadUserInfo();
    }
}

/*
 * Shows an ad for the URL in param 0 after logging it. The NavigationHost passed to the
 * constructor handles it; when none was given, the call falls back to the application-wide
 * showAds.
 */
package app.jsapi2;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;
import com.dormevio.zhiyue.android.view.navigation.NavigationHost;

public class ShowAdsApi extends JsApiBase {
    public final NavigationHost navigator;

    public ShowAdsApi(NavigationHost navigator) {
        super("showAds", 1);
        this.navigator = navigator;
    }

    @Override
    public void doJsApi() {
        String url = getApiParam(0);
        Logger.debug("JSAPI", "ShowADS " + url);
        if (navigator != null) {
            navigator.showAds(url);
        } else {
            ZhiyueApplication.getInstance().showAds(url);
        }
    }
}

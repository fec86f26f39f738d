package navigation;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;

/** The notice that the user's city (app) changed: the server's message, or the plain one. */
public class CityChangeHelper {

    public static void notifyCityChanged(Context context, String appId) {
        notifyCityChanged(context, appId, null);
    }

    public static void notifyCityChanged(Context context, String appId, String message) {
        ToastUtils2.show(context, StringUtils.isNotEmpty(message) ? message : "已切换城市");
    }
}

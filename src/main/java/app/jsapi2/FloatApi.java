/*
 * Drives a floating icon on the hosting activity and then acts as that icon's record. doJsApi
 * parses the layout params into the public fields and passes this object to the activity. The
 * activity reads the fields through the getters and answers through sendResult. Param 0 names the
 * icon. The action is param 1 when there are exactly two params, param 4 when there are five or
 * more, and "show" otherwise. Only ZhiyueActivity hosts are handled.
 */
package app.jsapi2;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

import org.json.JSONArray;

public class FloatApi extends JsApiBase {

    public final Activity activity;
    public int height;
    public int top;
    public int left;
    public int width;
    public final WebView webView;
    public String iconUrl;
    public String floatName;
    public int iconX;
    public int iconY;

    public FloatApi(Activity activity, WebView webView) {
        super("float", 1);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        if(!(activity instanceof ZhiyueActivity)) {
            return;
        }


        // The name is kept on the object so the activity can read it through getFloatName, as
        // after a "take" call.
        String floatKey = this.floatName = getApiParam(0);

        ZhiyueActivity zyActivity = (ZhiyueActivity) activity;

        // query float icon keys
        if(apiParams.length == 1 && "floats".equals(floatKey)) {
            JSONArray jsonArray = new JSONArray(zyActivity.floatNames());
            callBackToJs(webView, jsonArray.toString());
            return;
        }

        String action;

        // With three or four params the action stays "show". With exactly four, param 1 is the
        // layout, not an action.
        if(apiParams.length == 2) {
            action = getApiParam(1);
        }  else if(apiParams.length > 4) {
            action = getApiParam(4);
        } else {
            action = "show";
        }

        if("hide".equals(action)) {
            zyActivity.hideFloatIcon(floatKey);
            return;
        }

        if("take".equals(action)) {
            zyActivity.takeFloatIcon(floatKey, this);
            return;
        }

        if("floats".equals(action)) {
            JSONArray jsonArray = new JSONArray(zyActivity.floatNames());
            callBackToJs(webView, jsonArray.toString());
            return;
        }


        // Showing needs the layout, icon position and URL in params 1 to 3. A missing or malformed
        // part returns without a callback.
        if(apiParams.length < 4) {
            return;
        }

        // left_top_width_height
        String[] sizes = getApiParam(1).split("_");
        if (sizes.length != 4) {
            return;
        }
        // For "10_20_100_50", left is 10, top 20, width 100 and height 50.
        left = NumberUtils.parseInt(sizes[0]);
        top = NumberUtils.parseInt(sizes[1]);
        width = NumberUtils.parseInt(sizes[2]);
        height = NumberUtils.parseInt(sizes[3]);

        // iconX_iconY
        String[] iconPos = getApiParam(2).split("_");
        if (iconPos.length == 2) {
            iconX = NumberUtils.parseInt(iconPos[0]);
            iconY = NumberUtils.parseInt(iconPos[1]);
        } else {
            return;
        }

        iconUrl = getApiParam(3);
        // With five params and an unknown action, the fields are still updated but the icon is not
        // shown.
        if("show".equals(action)) {
            zyActivity.showFloatIcon(this);
        }
    }

    public int getHeight() {
        return height;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getIconX() {
        return iconX;
    }

    /**
     * Wraps the activity's answer in single quotes so JavaScript receives it as a string.
     */
    public void sendResult(String result) {
        callBackToJs(webView, "'" + result + "'");
    }

    public int getWidth() {
        return width;
    }

    public String getFloatName() {
        return floatName;
    }

    public int getIconY() {
        return iconY;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

/*
 * Turns a web page request into an AdTaskBuilder task. The "name" and "action" parameters are
 * taken out of the parameter map, and the rest, with "url" URL-decoded as UTF-8, becomes a
 * JSONObject of data. The task runs only when both name and action are present. The static success
 * and failure handlers just log and return UnitResult.INSTANCE.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

import ad.AdTaskBuilder;
import app.router.RequestBuilder;
import com.dormevio.zhiyue.android.utils.Logger;
import result.UnitResult;

public class ShqAppletJsApi extends JsApiBase {

    public static int apiVersion = 0;

    public ShqAppletJsApi() {
        super("SHQApplet", apiVersion);
    }


    public static UnitResult onSuccess(RequestBuilder it) {
        Logger.debug("SHQAppletJsApi", "onLost: $result");
        return UnitResult.INSTANCE;
    }


    public static UnitResult onFailure(RequestBuilder it) {
        Logger.debug("SHQAppletJsApi", "onLost: $result");
        return UnitResult.INSTANCE;
    }


    @Override
    public void doJsApi() {
        Map otherParams = getOtherParams();
        // remove() both reads and drops each key, so name and action are not repeated inside the
        // data object.
        String name = (String) otherParams.remove("name");
        String action = (String) otherParams.remove("action");
        if (otherParams.containsKey("url")) {
            try {
                // Decoded so the task receives a plain address; for example "a%3Db" becomes "a=b".
                // If the encoding is unsupported, the raw value stays.
                otherParams.put("url", URLDecoder.decode((String) otherParams.get("url"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        JSONObject data = new JSONObject(otherParams);
        // A missing name or action sends nothing, and the page gets no response.
        if (!(name == null || action == null)) {
            new AdTaskBuilder(name).setAction(action).setData(data).onSuccess(it -> onSuccess(it)).onFailure(it -> onFailure(it)).execute();
        }
    }
}

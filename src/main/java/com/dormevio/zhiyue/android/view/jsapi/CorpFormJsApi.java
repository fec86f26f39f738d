/*
 * Lets a web page open the corporate profile editor and receive the edited company name back.
 * doJsApi loads the current user's corporate profile asynchronously, then starts the editor for
 * result with the loaded fields, or with only the user id when loading fails or yields no
 * corporate. When the editor returns OK with the request code stored at construction,
 * onActivityResult sends the name back to the page through the held web view as a quoted, escaped
 * string. The reply only happens if the host forwards its activity results to onActivityResult.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;

public class CorpFormJsApi extends JsApiBase {

    public static int typeId = 0;

    public Activity activity;
    public WebView webView;
    /**
     * Request code used for the editor launch; results carrying any other code are ignored.
     */
    public int requestCode4;

    public CorpFormJsApi(Activity activity, WebView webView, int requestCode) {
        super("corpForm", typeId);
        this.activity = activity;
        this.webView = webView;
        this.requestCode4 = requestCode;
    }


    @Override
    public void doJsApi() {
        try {

            Logger.debug("CorpFormJsApi", "doJsApi");

            final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
            // Without a model nothing is loaded and the editor is not opened.
            if (model != null) {
                new CorporateProfileLoader(model, model.getUserId(), "").load(new CorporateProfileLoader.CorporateProfileCallback() {

                    @Override
                    public void onBeginLoad() {
                    }

                    @Override
                    public void handle(Exception e, VoCorporateProfile data) {
                        if (e != null || data == null || data.getCorporate() == null) {
                            // Opens the editor with only the current user id when the load errors,
                            // returns nothing or has no corporate.
                            CorporateHomeEditActivity.startForResult(activity, requestCode4, ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
                        } else {
                            VoCorporate corporate = data.getCorporate();
                            CorporateHomeEditActivity.startForResult(activity, requestCode4, corporate.getId()
                                    , corporate.getName(), corporate.getShortName(), corporate.getLogo(), corporate.getOwnerId()
                                    , corporate.getDesc(), corporate.getAddress(), corporate.getLbs(), corporate.getTelephone(), corporate.getCorporateAuth());

                        }
                    }

                }).execute();
            }

        } catch (Exception e) {
            Logger.error("CorpFormJsApi", "doJsApi" + " error ", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //企业表单
            if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
                String corporateName = data.getStringExtra("corporateName");
                Logger.debug("CorpFormJsApi", "onActivityResult" + "  corporateName:" + corporateName);
                // A missing extra becomes an empty string, so the page always receives a quoted
                // value, for example '' rather than a bare null.
                if (corporateName == null) {
                    corporateName = "";
                }
                callBackToJs(webView, "'" + StringUtils.escapeForJs(corporateName) + "'");
            }
        } catch (Exception e) {
            Logger.warn("CorpFormJsApi", "onActivityResult" + " error ", e);
        }
    }
}

/*
 * Shows a web page or an inline HTML string in a full-screen, transparent activity. The static
 * launchers return without doing anything when the app config has popups disabled. onCreate
 * finishes at once if neither a "url" nor an "html" extra is present; otherwise it sets up the web
 * view client, loads the content and starts a five-second timer. That timer finishes the activity
 * unless onPageFinished cancels it first. Results whose request codes fall in the JS API range go
 * to the web view's controller. onDestroy tears down the web view and the timer and clears the
 * model's popup-showing flag.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RomUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.jsapi.JsApiController;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import cn.dorvavia.R;
import com.gyf.barlibrary.ImmersionBar;
import com.wellatro.xarc.xbrid.XBrid;

import app.api.ApiEndpoints;

import java.util.Timer;
import java.util.TimerTask;

public class FullscreenWebviewActivity extends ZhiyueSlideActivity {

    private static final String TAG = "FullscreenWebviewActivity";
    /**
     * Both bounds are inclusive in onActivityResult, so codes 100 and 500 are forwarded and 501 is
     * not.
     */
    public static final int JS_API_REQUEST_CODE_BEGIN = 100; // JS API 界面打开的 requestCode 起始值
    public static final int JS_API_REQUEST_CODE_END = 500; // JS API 界面打开的 requestCode 结束值

    /**
     * Set in onCreate and set back to null in onDestroy once the view is destroyed.
     */
    private JsWebView jsWv;
    private JsApiController jsApiController;
    /**
     * Holds whichever string was actually loaded, the url or the raw html, so callers of
     * getOriginalLoadData can tell what the page came from.
     */
    private String originalLoadData;
    /**
     * Created in onCreate; whichever of onPageFinished and onDestroy runs first cancels it and
     * sets it to null.
     */
    Timer timer;
    /**
     * Created in setStatusBar and released in onDestroy.
     */
    public ImmersionBar mImmersionBar;

    /**
     * overridePendingTransition exists only on Activity, so the fade runs only when the caller is
     * one; other contexts launch with the default animation.
     */
    public static void start(Context context, String url) {
        if(!ZhiyueApplication.getInstance().getAppConfig().isPopupEnabled()){
            return;
        }
        Intent activity = new Intent(context, FullscreenWebviewActivity.class);
        activity.putExtra("url", url);
        context.startActivity(activity);

        if(context instanceof Activity){
            Activity activity1 = (Activity) context;
            activity1.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Same as start, but it passes the page as an "html" extra, which onCreate loads with
     * loadDataWithBaseURL.
     */
    public static void startForHtml(Context context, String html) {
        if(!ZhiyueApplication.getInstance().getAppConfig().isPopupEnabled()){
            return;
        }
        Intent activity = new Intent(context, FullscreenWebviewActivity.class);
        activity.putExtra("html", html);
        context.startActivity(activity);

        if(context instanceof Activity){
            Activity activity1 = (Activity) context;
            activity1.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * The requestCode comes back through the caller's onActivityResult when this activity
     * finishes.
     */
    public static void startForResult(Activity activity, String url, int requestCode) {
        if(!ZhiyueApplication.getInstance().getAppConfig().isPopupEnabled()){
            return;
        }
        Intent it = new Intent(activity, FullscreenWebviewActivity.class);
        it.putExtra("url", url);
        activity.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes closing instant, unlike the fade used on opening.
        overridePendingTransition(0, 0);
    }

    public String getOriginalLoadData(){
        Logger.debug(TAG, "getOriginalLoadData : " + originalLoadData);
        return originalLoadData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是 JS API 界面打开的，转发到 JsApiController 来处理
        if (requestCode >= JS_API_REQUEST_CODE_BEGIN && requestCode <= JS_API_REQUEST_CODE_END) {
            if (jsApiController != null) {
                jsApiController.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The web view is hidden before the default back handling finishes the activity.
        jsWv.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_webview);

        String url = getIntent().getStringExtra("url");
        String html = getIntent().getStringExtra("html");

        // TextUtils.isEmpty treats null and "" alike, so a launch with neither extra ends here
        // before any view is touched.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            finish();
            return;
        }


        jsWv = (JsWebView) findViewById(R.id.jwv_drpt);

        // The returned view replaces the one found in the layout, and the JS API controller is
        // taken from that returned view.
        jsWv = (JsWebView) XBrid.getInstance().f(this, TAG, jsWv);

        jsApiController = jsWv.getJsApiController();

        // The cookie sync manager is created before CookieManager is used, and cookies are
        // accepted for the pages this view loads.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // A transparent background with zero alpha lets the activity underneath show through
        // wherever the page draws nothing.
        jsWv.setBackgroundColor(Color.TRANSPARENT);
        if (jsWv.getBackground() != null) {
            jsWv.getBackground().setAlpha(0);
        }

        jsWv.setWebViewClient(new JsWebView.JsWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    // Cancelling here stops the five-second close once the page has loaded in
                    // time.
                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }
                }catch (Exception e){
                    Logger.error(TAG, "onPageFinished error ", e);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // On HarmonyOS, a URL the base client did not handle is reloaded here with the app
                // headers, and true is returned so the web view does not load it a second time. On
                // other systems the base result is returned as is.
                boolean isOverrideLoading  = super.shouldOverrideUrlLoading(webView,s);
                Logger.info(TAG,"shouldOverrideUrlLoading isHarmonyOs："+RomUtils.isHarmonyOs());
                if(RomUtils.isHarmonyOs()&&!isOverrideLoading){
                    webView.loadUrl(s,ZhiyueApplication.getInstance().getHeaders());
                    return true;
                }else{
                    return isOverrideLoading;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // A url wins over html when both are given. A url made only of spaces passes the earlier
        // emptiness check but fails isNotBlank, so it falls to the html branch.
        if (StringUtils.isNotBlank(url)) {
            Logger.debug(TAG, "FullscreenWebviewActivity  " + "loadUrl " + "url:  " + url);
            originalLoadData = url;
            jsWv.loadUrl(url,ZhiyueApplication.getInstance().getHeaders());
        } else {
            originalLoadData = html;
            Logger.debug(TAG, "FullscreenWebviewActivity " + "loadDataWithBaseURL " + " html");
            // Relative links and resources in the HTML resolve against the app's base URL.
            jsWv.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), html, "text/html", "UTF-8", null);
        }

        // 页面 5 秒内未加载完成则关闭
        timer = new Timer();
        // The task runs on the Timer's own thread after 5 * 1000 = 5000 ms. It checks isDestroyed
        // and isFinishing so it does not call finish on an activity that is already closing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    finish();
                }
            }
        },5 * 1000);


    }

    @Override
    public void onDestroy() {
        // The whole teardown sits in one try so that super.onDestroy is still reached if any step
        // throws.
        try {
            if(mImmersionBar != null){
                mImmersionBar.destroy();
            }
            if (jsWv != null) {
                // The web view is detached from its parent before stopLoading and destroy are
                // called on it.
                ViewParent viewParent = jsWv.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(jsWv);
                }
                jsWv.removeAllViews();
                jsWv.getSettings().setBuiltInZoomControls(true);
                jsWv.stopLoading();
                jsWv.destroy();
                jsWv = null;
            }

            if (jsApiController != null) {
                jsApiController.onPause();
            }
            clearCookie();
            // Tells the shared model the popup is gone, so another one can be shown.
            ZhiyueApplication.getInstance().getZhiyueModel().setPopShowing(false);
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){
            Logger.error(TAG, "onDestroy error ", e);
        }
        super.onDestroy();
    }

    private void clearCookie() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jsApiController != null) {
            jsApiController.onResume();
        }
    }

    @Override
    public void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }
}

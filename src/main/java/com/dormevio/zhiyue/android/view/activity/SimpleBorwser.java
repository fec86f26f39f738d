/*
 * Shows a single web page in a JsWebView under a header whose title, colors and optional
 * right-hand icon come from Intent extras. Callers use the static start methods, which pull a
 * toolbar=bg_text color pair out of the URL's query with getColors and pack everything through
 * buildIntent; the static getters read the same keys back. onCreate then runs initView, which
 * styles the header and stores resId and openFileAccess, and initWeb, which normalizes and loads
 * the URL with the application's headers and may finish the previous activity. The header left
 * button, btnActionHeaderLeft and the hardware back key all step back through web history before
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RomUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;

import activitystack.ActivityStack;
import cn.dorvavia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleBorwser extends BrowserBase {
    private final static String KEY_TITLE = "title";
    private final static String KEY_URL = "url";
    private final static String KEY_RESID = "resid";
    private final static String KEY_IMG_URL = "img_url";

    private final static String KEY_BG_COLOR = "bgColor";
    private final static String KEY_TEXT_COLOR = "textColor";
    private final static String KEY_OPEN_FILEACCESS = "Open_FileAccess";
    /**
     * Launching intent, cached in onCreate before super.onCreate; initView and initWeb read their
     * extras from it.
     */
    private Intent intent;

    private View btn_left;
    private TextView header_title;
    private RelativeLayout header;

    /**
     * Right icon drawable id from the extras; 0 means none, and setRightImg tests this field
     * rather than its argument.
     */
    private int resId;
    private boolean openFileAccess;
    private ZhiyueApplication application;
    private String originalLoadData;

    /**
     * resId is stored only when positive and imgUrl only when non-empty, so readers fall back to 0
     * and null; the colors are hex digits without the leading #, which initView adds.
     */
    public static Intent buildIntent(Context ctx, String title, String url, int resId, String imgUrl, String bgColor, String textColor, boolean openFileAccess) {
        Intent intent = new Intent(ctx, SimpleBorwser.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_BG_COLOR, bgColor);
        intent.putExtra(KEY_TEXT_COLOR, textColor);
        if (resId > 0) intent.putExtra(KEY_RESID, resId);
        if (!TextUtils.isEmpty(imgUrl))
            intent.putExtra(KEY_IMG_URL, imgUrl);
        intent.putExtra(KEY_OPEN_FILEACCESS, openFileAccess);
        return intent;
    }

    private void closePreviousPage(String url) {
        try {
            String param = Uri.parse(url).getQueryParameter("close");
            Logger.debug("FrameActivity", "closePreviousPage  close : " + param);
            if ("1".equals(param)) {
                Activity previousActivity = ActivityStack.getInstance().getPreviousActivity();
                if (previousActivity instanceof FixNavActivity) return;
                previousActivity.finish();
            }
        } catch (Exception e) {
            Logger.error("FrameActivity", "closePreviousPage error " , e);
        }
    }

    public static String getBgColor(Intent intent) {
        return intent.getStringExtra(KEY_BG_COLOR);
    }

    private static List<String> getColors(String url) {
        try {
            if (!url.contains("?")) return null;
            HashMap<String, String> map = new HashMap<>();
            List<String> color = new ArrayList<>();
            String bg = url.substring(url.indexOf("?") + 1);
            if (bg.contains("&")) {
                // 包含多个&
                String[] bgArr = bg.split("&");
                if (bgArr != null) {
                    for (int i = 0; i < bgArr.length; i++) {
                        String str = bgArr[i];
                        // The limit of 2 keeps any further = inside the value; pieces without =
                        // are skipped.
                        String[] str_kv = str.split("=", 2);
                        if (str_kv != null && str_kv.length >= 2)
                            map.put(str_kv[0], str_kv[1]);
                    }
                    String toolbar = map.get("toolbar");
                    if (!TextUtils.isEmpty(toolbar) && toolbar.contains("_")) {
                        String[] colors = toolbar.split("_");
                        if (colors != null) {
                            for (String c : colors) {
                                Logger.debug("SimpleBorwser", "colors c : " + c);
                                color.add(c);
                            }
                            Logger.debug("SimpleBorwser", "colors color.size : " + color.size());
                            return color;
                        }
                    }
                }
            } else {
                // 不包含&，只有一个参数
                if (bg.contains("=")) {
                    String[] str_kv = bg.split("=", 2);
                    if (str_kv != null && str_kv.length >= 2)
                        map.put(str_kv[0], str_kv[1]);
                    String toolbar = map.get("toolbar");
                    if (!TextUtils.isEmpty(toolbar) && toolbar.contains("_")) {
                        String[] colors = toolbar.split("_");
                        if (colors != null) {
                            for (String c : colors) {
                                Logger.debug("SimpleBorwser", "colors c : " + c);
                                color.add(c);
                            }
                            Logger.debug("SimpleBorwser", "colors color.size : " + color.size());
                            return color;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("FrameActivity", "getColors error " , e);
        }
        return null;
    }

    public static String getInputTitle(Intent intent) {
        return intent.getStringExtra(KEY_TITLE);
    }

    public static String getInputUrl(Intent intent) {
        return intent.getStringExtra(KEY_URL);
    }

    public static String getKEY_IMG_URL(Intent intent) {
        return intent.getStringExtra(KEY_IMG_URL);
    }

    public static boolean getOpenFileAccess(Intent intent) {
        return intent.getBooleanExtra(KEY_OPEN_FILEACCESS, false);
    }

    public static String getTitleColor(Intent intent) {
        return intent.getStringExtra(KEY_TEXT_COLOR);
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_header_left);
        header_title = findViewById(com.sigmob.sdk.R.id.header_title);
        header = findViewById(R.id.header);
        // Same behavior as btnActionHeaderLeft: step back in web history first, and finish only
        // when there is no history left.
        btn_left.setOnClickListener(v -> {
            if (jsWv.canGoBack())
                jsWv.goBack();
            else
                finish();
        });
        // A blank title hides the view with INVISIBLE so it still takes its space;
        // getDocumentTitle can show it later.
        String inputTitle = SimpleBorwser.getInputTitle(intent);
        if (StringUtils.isNotBlank(inputTitle)) {
            header_title.setText(inputTitle);
            header_title.setVisibility(View.VISIBLE);
        } else {
            header_title.setText("");
            header_title.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotBlank(SimpleBorwser.getTitleColor(intent))) {
            // The extra holds hex digits only, e.g. ff0000 becomes #ff0000; without it the text is
            // dark grey #ff434343, and without a background extra the header is white.
            header_title.setTextColor(Color.parseColor("#" + getTitleColor(intent)));
        } else {
            header_title.setTextColor(Color.parseColor("#ff434343"));
        }

        if (StringUtils.isNotBlank(getBgColor(intent))) {
            header.setBackgroundColor(Color.parseColor("#" + getBgColor(intent)));
        } else {
            header.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // resId must be stored before setRightImg runs, because the override tests this field.
        resId = getIntent().getIntExtra(KEY_RESID, 0);
        // openFileAccess is set here, so initView has to run before initWeb reads it.
        openFileAccess = getOpenFileAccess(getIntent());
        setRightImg(resId);
    }

    private void initWeb() {
        jsWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        Logger.debug("FrameActivity", "WebSettings.LayoutAlgorithm.SINGLE_COLUMN == " + false);
        // 同步cookies
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().setAcceptCookie(true);

        jsWv.setWebViewClient(new JsWebView.JsWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug("FrameActivity", "onPageFinished " + url);
                // The progress bar is visible only between onPageStarted and onPageFinished.
                progressbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressbar.setVisibility(View.VISIBLE);
                // Tracks each newly started page in currentUrl, so it moves away from the input
                // URL as the user navigates.
                currentUrl = url;
                Logger.debug("FrameActivity", "onPageStarted " + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean origin = super.shouldOverrideUrlLoading(view, url);
                Logger.print("FrameActivity", "shouldOverrideUrlLoading isHarmonyOs：" + RomUtils.isHarmonyOs());
                // On HarmonyOS, a URL the parent client did not handle is reloaded here with the
                // application headers, and true is returned so the WebView does not load it a
                // second time; elsewhere the parent's decision stands.
                if (RomUtils.isHarmonyOs() && !origin) {
                    view.loadUrl(url, ZhiyueApplication.getInstance().getHeaders());
                    return true;
                }
                return origin;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });

        // File access from file: URLs is turned on only when the caller asked for it; the same
        // flag decides below whether a file: URL keeps its scheme.
        if (openFileAccess) {
            WebSettings webSettings = jsWv.getSettings();
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setAllowFileAccess(true);/* 允许访问文件 */
            webSettings.setAllowFileAccessFromFileURLs(true);
        }

        String url = getInputUrl(intent);
        if (StringUtils.isNotBlank(url) && !url.startsWith("http") && !(openFileAccess && url.startsWith("file:")))
            url = "http://" + url;

        originalLoadData = url;
        jsWv.loadUrl(url, application.getHeaders());

        // Runs after loadUrl, on the normalized URL.
        closePreviousPage(url);
    }

    public static void start(Context ctx, String title, String url) {
        Logger.debug("SimpleBorwser", "到这个页面展示的url=" + url);
        // Index 0 of the toolbar pair becomes the header background and index 1 the title text; a
        // null list yields empty strings, which initView treats as the white and grey defaults.
        List<String> bgColor = getColors(url);
        ctx.startActivity(SimpleBorwser.buildIntent(ctx, title, url, 0, null, bgColor != null ? bgColor.get(0) : "", bgColor != null ? bgColor.get(1) : "", false));
    }

    /**
     * Same as start, but launched for a result; onCreate sets RESULT_OK with the launching intent.
     */
    public static void startResult(Activity activity, String title, String url, int requestCode) {
        Logger.debug("SimpleBorwser", "到这个页面展示的url=" + url);
        List<String> bgColor = getColors(url);
        activity.startActivityForResult(SimpleBorwser.buildIntent(activity, title, url, 0, null, bgColor != null ? bgColor.get(0) : "", bgColor != null ? bgColor.get(1) : "", false), requestCode);
    }

    public static void start(Context ctx, String title, String url, boolean openFileAccess) {
        Logger.debug("SimpleBorwser", "到这个页面展示的url=" + url);
        List<String> bgColor = getColors(url);
        ctx.startActivity(SimpleBorwser.buildIntent(ctx, title, url, 0, null, bgColor != null ? bgColor.get(0) : "", bgColor != null ? bgColor.get(1) : "", openFileAccess));
    }

    /**
     * No color parsing here, so the header uses the defaults; resid and imgUrl drive the right
     * icon, whose click opens imgUrl in a new SimpleBorwser.
     */
    public static void start(Context ctx, String title, String url, int resid, String imgUrl) {
        ctx.startActivity(SimpleBorwser.buildIntent(ctx, title, url, resid, imgUrl, "", "", false));
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        if (jsWv.canGoBack())
            jsWv.goBack();
        else
            finish();
    }

    @Override
    public void getDocumentTitle(String title) {
        TextView tv = findViewById(com.sigmob.sdk.R.id.header_title);
        if (tv != null && StringUtils.isNotBlank(title)) {
            tv.setText(title);
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.simple_browser;
    }

    public String getOriginalLoadData() {
        Logger.debug("FrameActivity", "getOriginalLoadData : " + originalLoadData);
        return this.originalLoadData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // intent and currentUrl are assigned before super.onCreate so they are already set while
        // the base class initializes.
        intent = getIntent();
        currentUrl = getInputUrl(intent);
        super.onCreate(savedInstanceState);
        // application must be set before initWeb, which loads the URL with its headers.
        application = (ZhiyueApplication) getApplication();

        initView();
        initWeb();
        // Returns the launching intent with RESULT_OK to a caller that used startResult.
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: goes back in web history while possible, otherwise finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (jsWv.canGoBack()) {
                jsWv.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jsWv != null)
            jsWv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jsWv != null)
            jsWv.onResume();
    }

    @Override
    public void setRightImg(int resId) {
        super.setRightImg(resId);
        // Tests the resId field set in initView, not the argument; when it is 0 the right icon is
        // left as the base class set it.
        if (this.resId > 0) {
            ImageView iv = findViewById(R.id.header_iv_right);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(resId);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleBorwser.start(SimpleBorwser.this, "", getKEY_IMG_URL(getIntent()));
                }
            });
        }
    }

    @Override
    public void setStatusBar() {
        // Leaves the status bar alone on devices without dark status-bar text support; otherwise
        // uses a white bar with dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(0)
                .init();
    }

    @Override
    public View getRightView() {
        return (TextView) findViewById(R.id.header_tv_right);
    }
}

/*
 * Shows a full-screen splash ad and finishes when it closes, fails, is skipped or times out, or
 * when the user returns after leaving. onCreate queues a timeout, builds the SplashAdListener,
 * creates the ad manager from the app's AdConfig with that listener, then loads the ad into the
 * splash container; without a manager it leaves at once. Every exit goes through goToMainActivity,
 * whose isFinishing check makes repeated triggers harmless and which logs splash_failed unless an
 * ad loaded. The timeout reaches handleMsg through a WeakMessageHandler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.handler.WeakMessageHandler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AdConfig;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NativeAdUtils;
import com.dormevio.zhiyue.android.utils.SplashAdHelper;
import com.dormevio.zhiyue.android.utils.SplashAdListener;
import com.dormevio.zhiyue.android.utils.SplashAdManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;

public class SplashTTAdActivity extends ZhiyueActivity implements WeakMessageHandler.MessageListener {

    private final static String TAG = "SplashTTAdActivity";
    private static final String KEY_CODEID = "codeId";

    /**
     * Base timeout in ms; getTimeout uses twice this (10000) normally and ten times (50000) in
     * debug builds.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;

    private final WeakMessageHandler mHandler = new WeakMessageHandler(this);

    private SplashAdManager mAdSplashManager;
    private SplashAdListener mSplashAdListener;

    private FrameLayout mSplashContainer;
    private Button btn_skip;
    /**
     * Set in onStop; the next onResume then leaves the splash instead of showing it again.
     */
    private boolean mForceGoMain;
    /**
     * mHasLoaded keeps the timeout from leaving once an ad has loaded; adSuccess decides whether
     * splash_failed is logged.
     */
    private boolean mHasLoaded;
    private boolean adSuccess = false;

    /**
     * Takes the second of the semicolon-separated ad app ids, e.g. "a;b;c" gives b; blank input,
     * no semicolon, or fewer than three parts give null.
     */
    private String getTTAdId() {
        String appids = ZhiyueApplication.getInstance().getAppSettings().getAdAppIds();
        if (StringUtils.isBlank(appids))
            return null;
        else if (appids.contains(";")) {
            String[] split = appids.split(";");
            if (split.length < 3) return null;
            return split[1];
        }
        return null;
    }

    private void goToMainActivity() {
        // Guards against a second call, since skip, timeout, close, failure and onResume can all
        // land here.
        if (isFinishing()) return;
        Logger.debug(TAG, "goToMainActivity");
        finish();
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // adSuccess is set only by onSplashAdLoaded, so leaving by timeout, skip or failure before
        // a load is logged as splash_failed.
        if (!adSuccess)
            ZhiyueApplication.getInstance().getAppSession().logAd("splash_failed");
    }

    private void showToast(String s) {
        // Toasts only in debug builds; the message is always logged.
        if (AppConfig.DEBUG)
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        Logger.debug(TAG, "showToast msg  : " + s);
    }

    public static void startForResult(Activity ctx, String codeId, int requestCode) {
        Logger.debug(TAG, "SplashTTAdActivity startForResult");
        Intent intent = new Intent(ctx, SplashTTAdActivity.class);
        intent.putExtra(KEY_CODEID, codeId);
        ctx.startActivityForResult(intent, requestCode);
        ctx.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    public void handleMsg(Message m) {
        // When the timer fires the skip button appears, but the activity leaves only if no ad has
        // loaded, so a loaded ad keeps showing until it is closed or skipped.
        if (m.what == MSG_GO_MAIN) {
            if (btn_skip != null) {
                btn_skip.setVisibility(View.VISIBLE);
            }
            if (!mHasLoaded) {
                if (!isFinishing() && !isDestroyed()) {
                    showToast("广告已超时，跳到主页面");
                }
                goToMainActivity();
            }
        }
    }

    public void initAdLoader() {
        AdConfig config = ZhiyueApplication.getInstance().getAppSettings().getAdConfig();
        // The manager is created only with a non-blank ad app id; otherwise mAdSplashManager stays
        // null and onCreate leaves at once.
        if (config != null && !StringUtils.isBlank(config.getAdAppId())) {
            String app_id = config.getAdAppId();
            Logger.print(TAG, "Load ad " + app_id);
            // Passes mSplashAdListener, so initListener has to run first or the manager gets a
            // null listener.
            mAdSplashManager = NativeAdUtils.createSplashAdManager(SplashTTAdActivity.this, app_id, mSplashAdListener);
        }
    }

    public void initListener() {
        Logger.print(TAG, "Load onbid api of " + this);
        mSplashAdListener = new SplashAdListener() {

            @Override
            public void onSplashClosed() {
                showToast("广告完成");
                Logger.debug(TAG, "onSplashClosed");
                goToMainActivity();
            }

            @Override
            public void onSplashShow() {
                ZhiyueApplication.getInstance().getAppSession().logAd("splash");
            }

            @Override
            public void onSplashAdFailToLoad() {
                showToast("广告加载失败");
                Logger.debug(TAG, "onSplashAdFailToLoad");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoaded() {
                // Keeps the timeout from closing the activity and marks this visit as not failed.
                adSuccess = true;
                mHasLoaded = true;
                showToast("广告加载成功");
                Logger.info(TAG, "load splash ad success ");
                // Records when an ad last loaded, in a static field of the application class.
                ZhiyueApplication.splashAdLoadedTime = System.currentTimeMillis();
            }

            @Override
            public void bindActivity(Activity act) {
                SplashAdHelper.bindActivity(this, act);
            }
        };
        mSplashAdListener.bindActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "SplashTTAdActivity onCreate");
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        // UX test group 1 gets a different layout; both layouts are read for splash_container and
        // an optional btn_skip.
        if (application.getAppSession().isUxAbtest() == 1) {
            setContentView(R.layout.activity_tt_ad_splash_ux);
            mSplashContainer = findViewById(R.id.splash_container);
        } else {
            setContentView(R.layout.activity_tt_ad_splash);
        }
        mSplashContainer = findViewById(R.id.splash_container);

        btn_skip = findViewById(R.id.btn_skip);
        if (btn_skip != null) btn_skip.setOnClickListener(e -> {
            goToMainActivity();
        });
        // The timeout is queued before the ad loads, so a slow or silent ad network still lets the
        // user through.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, getTimeout());
        initListener();
        initAdLoader();
        if (mAdSplashManager != null) {
            // getAdConfig is non-null here because the manager is created only from a non-null
            // config.
            String tt_adId = application.getAppSettings().getAdConfig().getAdSplashSlot();
            Logger.print(TAG, "Load slot " + tt_adId + " userId: " + application.getUserId());
            mAdSplashManager.loadAd(SplashTTAdActivity.this, tt_adId, application.getUserId());
            mAdSplashManager.attachContainer(mSplashContainer);

            // Reports the splash request with the slot id and device id in a JSON string built by
            // concatenation.
            new EventReporter()
                    .report("2", "splash", "{\"appId\":\"" + tt_adId + "\",\"deviceId\":\"" + application.getDeviceId() + "\"}");

        } else {
            goToMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume" + "  mForceGoMain : " + mForceGoMain);
        if (mForceGoMain) {
            // Clears the pending timeout so handleMsg does not run after leaving.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
        // Any stop, for example when another screen covers this one, makes the next onResume
        // finish the splash.
        mForceGoMain = true;
    }

    @Override
    public void setStatusBar() {
        // Hides the status and navigation bars for a full-screen splash; skipped where dark status
        // text is unsupported.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true)
                .keyboardMode(0)
                //单独指定软键盘模式
                .hideBar(BarHide.FLAG_HIDE_BAR) //隐藏状态栏的同时，隐藏虚拟导航栏
                .init();
    }

    private int getTimeout() {
        return AppConfig.DEBUG ? AD_TIME_OUT * 10 : 2 * AD_TIME_OUT;
    }
}

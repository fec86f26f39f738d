package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.config.PortalStartupHelper;
import app.json.PushQueue;
import app.splash.SplashAdUtils;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.ayncio.AppStartupTask;

import json.JsonParser;
import push.IntentFactory;

/**
 * The start screen: shows the splash and, until the user has agreed, asks for the privacy policy
 * (DialogWithBgActivity's "premissionPolicy" dialog), which reports the answer back here. Agreeing is
 * kept and lets the app's start-up go on (the background start-up, the portal and app start-up data, then the
 * splash ad), and once the splash ad or picture has left, or when none comes, the main screen opens;
 * refusing closes the screen.
 */
public class SplashActivityBase extends Activity {
    private static final String TAG = "SplashActivityBase";
    /** The request code SplashAdUtils starts the splash ad and the splash picture with. */
    private static final int REQUEST_SPLASH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = this::goToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ImageView bg = (ImageView) findViewById(R.id.bg);
        bg.setImageResource(R.drawable.bg_welcome);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // a push the launch carries (IntentFactory) waits, as the vendors' tapped pushes do, in the queue the main screen reads
        String push = getIntent().getStringExtra(IntentFactory.EXTRA_PUSH);
        if (push != null) {
            try {
                PushQueue.getInstance().offer(0, JsonParser.parse(push, PushVO.class));
            } catch (DataParserException e) {
                Logger.error(TAG, "unreadable push " + push, e);
            }
        }

        if (ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            startUp();
        } else {
            DialogWithBgActivity.start(this, "premissionPolicy");
        }
    }

    public void onPrivacyPolicyAgreed() {
        ZhiyueApplication.getInstance().setPrivacyAgreed(true);
        startUp();
    }

    public void onPrivacyPolicyRefused() {
        finish();
    }

    /** The start-up that AppContext and the model keep back until privacy is agreed. */
    private void startUp() {
        // the background start-up builds the model anew with the device's ids: the start-up data goes into that one
        new Thread(() -> {
            ZhiyueApplication.getInstance().getAppContext().initInBackground();
            runOnUiThread(() -> {
                PortalStartupHelper.loadPortalStartup();
                new AppStartupTask(this).setResultListener(this::onStartupLoaded).execute();
            });
        }).start();
    }

    protected void onStartupLoaded(AppStartup startup, Exception e) {
        if (e != null) {
            Logger.error(TAG, "start-up data not loaded", e);
        }
        // the splash ad: the ad network's when one is configured, else the app's own splash picture
        if (!SplashAdUtils.showTtAdThrottled(this)) {
            // a blank splash or a failed answer calls back neither: the splash shows for its seconds, then goes on
            handler.postDelayed(toMain, ZhiyueApplication.getInstance().getAppSettings().getSplashSettings().getSplashTime() * 1000L);
            SplashAdUtils.loadSplashAd(this, new SplashAdUtils.SplashCallback() {
                @Override
                public void onSucceed(String imagePath) {
                    runOnUiThread(() -> {
                        handler.removeCallbacks(toMain);
                        SplashAdUtils.showSplashAd(SplashActivityBase.this, imagePath);
                    });
                }

                @Override
                public void onFailed(String errMsg) {
                    Logger.info(TAG, "no splash picture " + errMsg);
                    runOnUiThread(SplashActivityBase.this::goToMain);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPLASH) {
            goToMain();
        }
    }

    private void goToMain() {
        handler.removeCallbacks(toMain);
        if (!isFinishing()) {
            FixNavActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}

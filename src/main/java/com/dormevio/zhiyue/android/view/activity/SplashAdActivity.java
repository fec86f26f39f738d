/*
 * Takes the link JSON from the intent, or the kept splash link when none was given, loads the
 * picture sized to the screen and schedules leave() after the splash seconds. A tap leaves early
 * only when LinkNavigator opens the link; a timed leave keeps the default RESULT_CANCELED, and
 * SplashActivityBase goes on to the main screen either way. onDestroy drops the pending leave.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.SplashSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import image.ImageLoader;
import json.JsonParser;

/**
 * The splash picture the app keeps (SplashAdUtils.showSplashAd starts it): shown over the whole screen for the
 * seconds the splash settings hold, then the screen leaves; a tap opens the splash's link (the one given, else the
 * kept one) and leaves with RESULT_OK. The launching intent's data comes along as this screen's data.
 */
public class SplashAdActivity extends ZhiyueActivity {

    private static final String TAG = "SplashAdActivity";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinkBvo link;

    public static void startForResult(Activity activity, String splash, String link, String source, String extra,
                                      int requestCode, Uri data) {
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra("splash", splash);
        intent.putExtra("link", link);
        intent.putExtra("source", source);
        intent.putExtra("extra", extra);
        intent.setData(data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        SplashSettings settings = ZhiyueApplication.getInstance().getAppSettings().getSplashSettings();
        String linkJson = getIntent().getStringExtra("link");
        // Only a null extra falls back to the kept link; an empty string is kept and then skipped
        // as blank below.
        if (linkJson == null) {
            linkJson = settings.getSplashLink();
        }
        if (StringUtils.isNotBlank(linkJson)) {
            // A blank or unreadable link leaves link null, and the tap hands that null to
            // LinkNavigator as it is.
            try {
                link = JsonParser.parse(linkJson, LinkBvo.class);
            } catch (Exception e) {
                Logger.error(TAG, "splash link unreadable " + linkJson, e);
            }
        }
        ImageView picture = findViewById(R.id.bg);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // The picture address asks for the screen's pixel size, e.g. 1080 by 2340 on such a
        // screen.
        ImageLoader.followed().displayImage(picture,
                ApiEndpoints.toSizedImageUrl(getIntent().getStringExtra("splash"), screen.widthPixels, screen.heightPixels));
        picture.setOnClickListener(v -> {
            // When open returns false the screen stays, and the timer still closes it later.
            if (LinkNavigator.open(this, link)) {
                setResult(RESULT_OK);
                leave();
            }
        });
        // Seconds become milliseconds as a long (3 gives 3000), so a large setting cannot overflow
        // int.
        handler.postDelayed(this::leave, settings.getSplashTime() * 1000L);
    }

    private void leave() {
        // A tap and the timer can both call this; the check keeps finish() to a single call.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending leave, so it cannot run on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Gets the app boot resource through the model, downloads the splash image sized to the screen
 * width, and saves its URL, size, time and link in the splash settings before telling the caller
 * through SplashCallback. Separate helpers decide whether an ad is configured and start the splash
 * or ad activities for the current Activity, but only while it is not finishing or destroyed. The
 * static lastShowTime is shared by the throttled ad launch, so launches less than one second apart
 * are dropped.
 */
package app.splash;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AdConfig;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NativeAdUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashAdActivity;
import com.dormevio.zhiyue.android.view.activity.SplashTTAdActivity;

import app.api.ApiEndpoints;
import app.shared.QrImageUtils;

import java.io.IOException;

import http.HttpResponse;

import callback.JsonResponseCallback;

import json.JsonSerializer;

import image.ImageLoader;

import listener.ImageLoadListener;

public class SplashAdUtils {


    public interface SplashCallback {
        /**
         * Receives the unsized splash URL from the resource, the same value that was saved.
         */
        void onSucceed(String imagePath);
        void onFailed(String errMsg);
    }

    /**
     * If the model is null, or the response is unsuccessful, the callback is never called; data
     * that is not an AppResource calls onFailed with an empty message.
     */
    public static void loadSplashAd(final Activity activity,final SplashCallback callback){
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        Logger.debug("SplashAdUtils", "GetSplashAd  start at " + model);
        if (model != null) {
            model.appBoot(activity, new JsonResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    super.onResponse(response);
                    if (response.isSuccessful()) {
                        Logger.debug("SplashAdUtils", "GetSplashAd  onResponse isSuccessful");
                        final Object result = response.getData();
                        if (result instanceof AppResource) {
                            AppResource appResource = (AppResource) result;
                            prepareSplash(appResource, callback);
                        } else {
                            if (callback != null) {
                                callback.onFailed("");
                            }
                        }

                    }
                }

                @Override
                public Class<AppResource> parserResultBean() {
                    return AppResource.class;
                }
            });
        }
    }

    public static void downloadSplash(final AppResource appResource, final SplashCallback callback) {
        Logger.debug("SplashAdUtils", "downloadSplash start");
        // A null resource returns without calling the callback.
        if (appResource == null) {
            return;
        }
        final ZhiyueApplication app = ZhiyueApplication.getInstance();
        String splashImgUrl = appResource.getSplash();
        // A blank splash URL clears the saved splash using the fixed defaults 640, 1136 and 4,
        // plus an empty link, and returns without calling the callback.
        if (StringUtils.isBlank(splashImgUrl)) {
            app.getAppSettings().getSplashSettings().saveSplash("", 640, 1136, 4);
            app.getAppSettings().getSplashSettings().saveSplashLink("");
            return;
        }

        // The size fits the screen width and is encoded into the request URL. The loader still
        // receives the resource's own width and height, and the unsized URL is what gets saved.
        QrImageUtils.FitSize fitSize = QrImageUtils.computeSizeForWidth(appResource.getSplashWidth(), appResource.getSplashHeight(), app.getDisplayInfo().getDisplayMetrics().widthPixels);
        splashImgUrl = ApiEndpoints.toSizedImageUrl(splashImgUrl, fitSize.width, fitSize.height);
        ImageLoader.followed().loadImageAsBitmap(app, splashImgUrl, appResource.getSplashWidth(), appResource.getSplashHeight(), new ImageLoadListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailed(e != null ? e.getMessage() : "");
                }
                Logger.error("SplashAdUtils", "downloadSplash loadImageAsBitmap onException", e);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Any exception while saving is swallowed, so the callback may never fire.
                // Returning false leaves Glide to deliver the bitmap to its target as usual.
                try {
                    Logger.debug("SplashAdUtils", "downloadSplash onResourceReady");
                    app.getAppSettings().getSplashSettings().saveSplash(appResource.getSplash(), appResource.getSplashWidth(), appResource.getSplashHeight(), appResource.getSplashTime());
                    // The link is stored as JSON; a missing link is stored as an empty string.
                    if (appResource.getSplashLink() != null) {
                        app.getAppSettings().getSplashSettings().saveSplashLink(JsonSerializer.toJson(appResource.getSplashLink()));
                    } else {
                        app.getAppSettings().getSplashSettings().saveSplashLink("");
                    }
                    if (callback != null) {
                        callback.onSucceed(appResource.getSplash());
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

    }

    public static void prepareSplash(AppResource appResource, SplashCallback callback) {
        downloadSplash(appResource, callback);
    }

    /**
     * Time in milliseconds of the last accepted showTtAdThrottled call; starting at 0 lets the
     * first call through.
     */
    public static long   lastShowTime = 0l;
    /**
     * Returns true only when the activity is alive, ads are not disabled and the ad app id is not
     * blank. It does not check the splash slot the way isAdConfigured does, and it starts the
     * activity with a fixed "codeId" string and request code 2.
     */
    public static boolean tryShowTtAd(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            ZhiyueApplication app = ZhiyueApplication.getInstance();
            if (NativeAdUtils.isAdDisabled()) {
                Logger.info("SplashAdUtils", "Ad config is NONE");
                return false;
            } else if (app.getAdSettings().getAdConfig() != null && !StringUtils.isBlank(app.getAdSettings().getAdConfig().getAdAppId())) {
                SplashTTAdActivity.startForResult(activity, "codeId", 2);
                return true;
            } else {
                Logger.info("SplashAdUtils", "Ad config is NONE");
                return false;
            }
        } else {
            return false;
        }
    }

    public static synchronized void showSplashAd(Activity activity,String splash){
        Logger.debug("SplashAdUtils", "showAd  splash ： " + splash);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A blank splash starts nothing.
            if (StringUtils.isNotBlank(splash)) {
                Logger.debug("SplashAdUtils", "showAd  start SplashAdActivity ");
                SplashAdActivity.startForResult(activity, splash, null, "", "", 2, activity.getIntent().getData());
            }
        }
    }

    public synchronized static boolean showTtAdThrottled(Activity activity) {
        // The timestamp is updated before the attempt, so a failed attempt also starts a
        // one-second window. For example, with an accepted call at 5000, a call at 5800 differs by
        // 800, which is not over 1000, so it returns false; a call at 6001 goes ahead.
        if (System.currentTimeMillis() - lastShowTime > 1000) {
            lastShowTime = System.currentTimeMillis();
            Logger.debug("SplashAdUtils", "showTTAd start " + activity);
            boolean ret = tryShowTtAd(activity);
            Logger.debug("SplashAdUtils", "showTTAd end with ret " + ret);

            return ret;
        }
        return false;
    }


    public static boolean isAdConfigured() {
        if (NativeAdUtils.isAdDisabled()) {
            return false;
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        AdConfig adConfig = app.getAdSettings().getAdConfig();
        Logger.info("SplashAdUtils", "Ad config " + adConfig);

        if (adConfig == null) {
            return false;
        } else {
            // Both the app id and the splash slot must be non-blank; a null config returns false.
            return StringUtils.isNotBlank(adConfig.getAdAppId()) && StringUtils.isNotBlank(adConfig.getAdSplashSlot());
        }
    }

}

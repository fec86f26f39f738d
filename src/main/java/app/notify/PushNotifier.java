/*
 * Builds and posts push notifications, optionally with a downloaded image shown in a custom
 * layout. notifyPushDefault and notifyPushWithImage are the entry points. Each posts at once when
 * the push has no media; otherwise it downloads the media through Glide in a BackgroundTask, fills
 * a RemoteViews layout on success, and falls back to a plain notification when the download fails.
 * Both paths end in showNotification or showClickableNotification, which build the PendingIntent,
 * apply the user's sound and vibration settings and post on the "cuttN1" channel; the clickable
 * variant also adds click extras and a MIUI badge count. On Android O and later, createChannels
 * has to run before posting so that the channel exists.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.shared.BitmapTransformUtils;
import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RomUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import push.IntentFactory;

import org.apache.http.HttpException;

import task.BackgroundTask;

public class PushNotifier {

    /**
     * Process-wide flag that createChannels sets once and never resets, so every later call does
     * nothing.
     */
    public static boolean channelsCreated;

    public static void createChannels(Context context) {
        if (!channelsCreated) {
            createChannel(context, "cuttN1", "推送");
            createChannel(context, "cutt_private", "个人消息");
            // The flag is set even when createChannel logged an error or the SDK is below O, so
            // channel creation is not retried in this process.
            channelsCreated = true;
        }
    }

    /**
     * Registers a channel with default importance, red lights, a badge and private lock-screen
     * visibility. It does nothing below API 26 or with a null context, and any exception is logged
     * and swallowed.
     */
    public static void createChannel(Context context, String channelId, String name) {
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
                // 200, pause 300, vibrate 400, pause 500, vibrate 600.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 600});

                NotificationManager mn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mn.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            Logger.error("ZhiyueNotification", "createNotificationChannel error : ", e);

        }

    }

    /**
     * 通知推送
     */
    public static void notifyPushDefault(final Context context, final UserSettings userSettings, final int msgType, final int num, final String clickPushKey,
                                         final String title, final String subject, final PushVO push, final boolean ignoreVoice) {

        // Without media, the notification is posted at once. With media, the image is downloaded
        // in the background first, and a failed download posts the notification without the image.
        final String media = (push != null) ? (push.getMedia()) : null;
        // Media is null whenever push is null, so a null push always takes this branch and reaches
        // showNotification with push still null.
        if (TextUtils.isEmpty(media)) {
            showNotification(null, context, push, msgType, num, title, subject, userSettings, ignoreVoice,
                    clickPushKey);
        } else {
            // The anonymous task captures context, push and the strings; execute() passes no
            // params, so doInBackground reads media from the enclosing scope.
            new BackgroundTask<String, Void, File>() {
                @Override
                public File doInBackground(String... params) throws HttpException, DataParserException {
                    // Passing Integer.MIN_VALUE for both sizes is Glide's original-size marker,
                    // and get() blocks this background thread until the downloaded file is
                    // available or the load fails.
                    try {
                        // Any exception becomes null, which onPostExecute treats as "show
                        // without the image".
                        return Glide.with(context).download(media).submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // A file that no longer exists by this point is handled like a failed
                    // download.
                    if (file != null && file.exists()) {
                        // With a null context, neither branch posts anything on the media path.
                        if (context != null) {
                            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notify_layout_type);
                            // push is non-null here because media was read from it.
                            final String pushTitle = push.getTitle();
                            rv.setTextViewText(R.id.tv_nlt_content, TextUtils.isEmpty(pushTitle) ? ""
                                    : subject);
                            // The header slot always shows the configured app name on this path.
                            rv.setTextViewText(R.id.tv_nlt_app, ZhiyueApplication.getInstance().getAppConfig().getAppName());
                            rv.setImageViewResource(R.id.iv_nlt_ico_left, R.drawable.ic_launcher);
                            // The right icon is the downloaded image scaled to the large-icon
                            // size; the left icon is the launcher icon.
                            rv.setImageViewBitmap(R.id.iv_nlt_ico_right,
                                    decodeScaled(context, file.getAbsolutePath()));
                            rv.setTextViewText(R.id.tv_nlt_time,
                                    DateUtils.formatTime(System.currentTimeMillis()));
                            // Styling is applied only after every text slot has been set, and the
                            // calls are chained on the returned object.
                            NotificationStyleHelper helper = NotificationStyleHelper.getInstance(ZhiyueApplication.getInstance());
                            helper.applyTitleStyle(rv, R.id.tv_nlt_app).applyTitleStyle(rv, R.id.tv_nlt_time)
                                    .applyTitleStyle(rv, R.id.tv_nlt_title).applyContentStyle(rv, R.id.tv_nlt_content);
                            // showImageNotification only forwards to showNotification, passing the
                            // filled layout.
                            showImageNotification(rv, context, push, msgType, num, title, subject, userSettings,
                                    ignoreVoice, clickPushKey);
                        }
                    } else if (context != null) {
                        showNotification(null, context, push, msgType, num, title, subject, userSettings, ignoreVoice,
                                clickPushKey);
                    }
                }
            }.execute();
        }
    }

    /**
     * Posts nothing when subject is blank. The shown title is the push's own title when it has
     * one, otherwise the title argument. For example, push title "Sale" with title "News" gives
     * "Sale", and an empty push title gives "News". flag becomes the silent-mode switch of
     * showClickableNotification, and pushUnReadCount feeds the MIUI badge.
     */
    public static void notifyPushWithImage(final Context context, final UserSettings userSettings, final int type, final int num,
                                           final String intentName, final String title, final String subject, final boolean flag, final PushVO pushVO,
                                           final int pushUnReadCount) {

        final String media = pushVO != null ? pushVO.getMedia() : null;
        if (!StringUtils.isBlank(subject)) {
            if (TextUtils.isEmpty(media)) {
                if (pushVO != null && !TextUtils.isEmpty(pushVO.getTitle())) {
                    showClickableNotification(null, context, pushVO, type, num, pushVO.getTitle(), subject,
                            userSettings, flag, pushUnReadCount, intentName);
                } else
                    showClickableNotification(null, context, pushVO, type, num, title, subject, userSettings,
                            flag, pushUnReadCount, intentName);
            } else {
                // This uses the same download pattern as notifyPushDefault; a null result falls
                // back to the plain clickable notification.
                new BackgroundTask<String, Void, File>() {
                    @Override
                    public File doInBackground(String... params) {
                        try {
                            return Glide.with(context).download(media).submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } catch (Exception e) {
                            return null;
                        }
                    }

                    @Override
                    public void onPostExecute(File file) {
                        super.onPostExecute(file);
                        if (file != null && file.exists()) {
                            if (context != null) {
                                RemoteViews rv = new RemoteViews(context.getPackageName(),
                                        R.layout.notify_layout_type);
                                // pushVO is non-null here because media was read from it.
                                final String pushTitle = pushVO.getTitle();
                                rv.setTextViewText(R.id.tv_nlt_content, subject);
                                // The header shows the push title, or the app name when the push
                                // title is blank.
                                rv.setTextViewText(R.id.tv_nlt_app,
                                        StringUtils.isNotBlank(pushTitle) ? pushTitle
                                                : ZhiyueApplication.getInstance().getAppConfig().getAppName());
                                rv.setImageViewResource(R.id.iv_nlt_ico_left, R.drawable.ic_launcher);

                                rv.setImageViewBitmap(R.id.iv_nlt_ico_right,
                                        decodeScaled(context, file.getAbsolutePath()));
                                rv.setTextViewText(R.id.tv_nlt_time,
                                        DateUtils.formatTime(System.currentTimeMillis()));
                                NotificationStyleHelper helper = NotificationStyleHelper.getInstance(ZhiyueApplication.getInstance());
                                helper.applyTitleStyle(rv, R.id.tv_nlt_app).applyTitleStyle(rv, R.id.tv_nlt_time)
                                        .applyTitleStyle(rv, R.id.tv_nlt_title).applyContentStyle(rv, R.id.tv_nlt_content);
                                // The notification title follows the same choice as the header
                                // above, using the title argument instead of the app name as the
                                // fallback.
                                final String finalTitle = StringUtils.isNotBlank(pushTitle) ? pushTitle : title;
                                showClickableImageNotification(rv, context, pushVO, type, num, finalTitle, subject,
                                        userSettings, flag, pushUnReadCount, intentName);

                            }
                        } else if (context != null) {
                            // The fallback keeps the same title choice as the image path.
                            showClickableNotification(null, context, pushVO, type, num,
                                    StringUtils.isNotBlank(pushVO.getTitle()) ? pushVO.getTitle() : title, subject,
                                    userSettings, flag, pushUnReadCount, intentName);
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * Plays alerts outside any notification. It plays the default sound through SoundPlayer when
     * the user's "sound" setting is on, and one 100 ms vibration when "shock" is on. The two
     * checks are independent, so either, both or neither may happen.
     */
    public static void playAlerts(Context context, UserSettings userSettings) {
        String userId = userSettings.getUserId();
        Logger.debug("ZhiyueNotification", "userId = " + userId);
        if (userSettings.isSettingOn(userId, "sound")) {
            SoundPlayer.playNotificationSound(context);
            Logger.debug("ZhiyueNotification", "SOUND");
        } else {
            Logger.debug("ZhiyueNotification", "NOT SOUND");
        }

        if (userSettings.isSettingOn(userId, "shock")) {
            vibrate2(context, 100);
            Logger.debug("ZhiyueNotification", "VIBRATE");

        } else {
            Logger.debug("ZhiyueNotification", "NOT VIBRATE");
        }
    }


    /**
     * Forwards unchanged to showNotification; the layout is expected to be already filled.
     */
    public static void showImageNotification(RemoteViews remoteViews, Context context, PushVO push,
                                              int msgType, int num, String title, String subject, UserSettings userSettings, boolean ignoreVoice,
                                              String intentName) {
        showNotification(remoteViews, context, push, msgType, num, title, subject, userSettings, ignoreVoice,
                intentName);
    }

    /**
     * Forwards unchanged to showClickableNotification; the layout is expected to be already
     * filled.
     */
    public static void showClickableImageNotification(RemoteViews remoteViews, Context context, PushVO push,
                                                       int msgType, int num, String title, String subject, UserSettings userSettings, boolean ignoreVoice,
                                                       int pushUnReadCount, String intentName) {

        showClickableNotification(remoteViews, context, push, msgType, num, title, subject, userSettings,
                ignoreVoice, pushUnReadCount, intentName);
    }

    /**
     * Builds a notification on channel "cuttN1" and posts it with the last parameter, pushVO, as
     * the tag and num as the id. A later post with the same tag and id replaces the earlier
     * notification.
     */
    public static void showNotification(RemoteViews remoteViews, Context context, PushVO push, int msgType, int num,
                                         String title, String subject, UserSettings userSettings, boolean ignoreVoice, String pushVO) {

        Intent intent = IntentFactory.createPushIntent(context, push, msgType, num);

        // num is also the PendingIntent request code, so pushes with the same num share one
        // PendingIntent. FLAG_UPDATE_CURRENT swaps in the newest intent's extras, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pIntent = PendingIntent.getActivity(context, num, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "cuttN1")
                        .setTicker(title).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
                        .setContentText(subject).setAutoCancel(true).setContentIntent(pIntent)
                        .setNumber(num);
        mBuilder.setChannelId("cuttN1");

        // A non-null layout replaces the standard collapsed view; the title and subject set above
        // stay on the notification.
        if (remoteViews != null)
            mBuilder.setContent(remoteViews);
        String userId2 = userSettings.getUserId();
        Logger.debug("ZhiyueNotification", "userId = " + userId2);
        // ignoreVoice suppresses both sound and vibration whatever the user's settings are. On
        // Android O and later, the system applies the channel's sound and vibration rather than
        // these builder values.
        if (!ignoreVoice && userSettings.isSettingOn(userId2, "sound")) {
            // Message type 2 with sub -1 gets a sound resource from this package instead of the
            // default notification sound.
            if (msgType == 2 && push.getSub() == -1) {
                Uri uri   = Uri.parse("android.resource://" + context.getPackageName() + "/2131755010");
                mBuilder.setSound(uri);
            } else
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            Logger.debug("ZhiyueNotification", "SOUND");
        } else {
            Logger.debug("ZhiyueNotification", "NOT SOUND");
        }

        if (!ignoreVoice && userSettings.isSettingOn(userId2, "shock")) {
            // Wait 100 ms, vibrate 250, pause 100, then vibrate 500.
            mBuilder.setVibrate(new long[]{100, 250, 100, 500});
            Logger.debug("ZhiyueNotification", "VIBRATE");
        } else {
            Logger.debug("ZhiyueNotification", "NOT VIBRATE");
        }

        mNotificationManager.notify(pushVO, num, mBuilder.build());
    }

    /**
     * Same flow as showNotification, plus click extras and a badge count. push may be null; the
     * click extras read from it are then left out.
     */
    public static void showClickableNotification(RemoteViews remoteViews, Context context, PushVO push,
                                                  int msgType, int num, String title, String subject, UserSettings userSettings,
                                                  boolean ipuSilentMode, int pushUnReadCount, String intentName) {

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = IntentFactory.createPushIntent(context, push, msgType, num);
        // click_push is put on every intent, whether or not push is present.
        intent.putExtra("click_push", true);
        if (push != null) {
            intent.putExtra("click_push_aid", push.getAid());

            intent.putExtra("click_push_type", push.getType());

            intent.putExtra("click_push_service_type", push.getPushType());
        }
        PendingIntent pIntent = PendingIntent.getActivity(context, num, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "cuttN1").setTicker(title).setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title).setContentText(subject).setAutoCancel(true).setContentIntent(pIntent)
                        .setNumber(num);
        mBuilder.setChannelId("cuttN1");
        if (remoteViews != null)
            mBuilder.setContent(remoteViews);

        String userId = userSettings.getUserId();
        Logger.debug("ZhiyueNotification", "userId = " + userId);
        // ipuSilentMode plays the same role as ignoreVoice in showNotification.
        if (!ipuSilentMode && userSettings.isSettingOn(userId, "sound")) {

            // The null check on push lets a push without a value reach the default-sound branch.
            if (msgType == 2 && push != null && push.getSub() == -1) {
                Uri uri =  Uri.parse("android.resource://" + context.getPackageName() + "/2131755010");
                mBuilder.setSound(uri);
            } else
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            Logger.debug("ZhiyueNotification", "SOUND");
        } else {
            Logger.debug("ZhiyueNotification", "NOT SOUND");
        }

        if (!ipuSilentMode && userSettings.isSettingOn(userId, "shock")) {
            mBuilder.setVibrate(new long[]{100, 250, 100, 500});
            Logger.debug("ZhiyueNotification", "VIBRATE");

        } else {
            Logger.debug("ZhiyueNotification", "NOT VIBRATE");
        }
        Notification notification = mBuilder.build();
        // The badge must be applied to the built Notification before notify, because notify posts
        // the object as it stands at that moment.
        setBadgeCount(notification, pushUnReadCount);
        mNotificationManager.notify(intentName, num, notification);
    }

    /**
     * Vibrates once for the given number of milliseconds through the single-shot Vibrator call,
     * which needs the VIBRATE permission.
     */
    public static void vibrate2(Context context, long miliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(miliseconds);
    }

    /**
     * On MIUI only, reads the notification's extraNotification field by reflection and calls its
     * setMessageCount with count. On other ROMs it returns at once. Any reflection failure, such
     * as a missing field or method, is swallowed, and the notification is then posted without a
     * badge.
     */
    public static void setBadgeCount(Notification notification, int count) {
        if (!RomUtils.isMiui()) {
            return;
        }
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the downloaded image through BitmapTransformUtils.decodeSampled, bounded by the
     * platform's notification large-icon width and height in pixels.
     */
    private static Bitmap decodeScaled(Context context, String path) {
        return BitmapTransformUtils.decodeSampled(path,
                context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
    }
}

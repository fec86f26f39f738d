/*
 * Decides whether to show a one-button dialog asking Xiaomi users to enable auto-start, and opens
 * the auto-start settings when the button is tapped. showSelfStartingWarning is a chain of early
 * returns: a target SDK below 23, a non-Xiaomi ROM, fewer than two counted calls, the button
 * already tapped, three warnings already shown, a warning within the last 24 hours, or an activity
 * that cannot host a dialog. The click flag, warning count and last warning time persist through
 * the app's getOaidValue object, while the call counter is only a static field.
 */
package app.config;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RomUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

/**
 * 小米自动启动提醒
 */
public class XiaomiSelfStartingWarning {

    /**
     * Starts at 1 and is bumped by the first call that gets past the ROM check, so that call
     * returns silently and the dialog can appear from the second such call on; the value is not
     * persisted.
     */
    public static int resumedCount = 1;

    /**
     * Synchronized on the class, so two concurrent calls cannot both pass the count and time
     * checks before either one updates them.
     */
    public static synchronized void showSelfStartingWarning(final ZhiyueApplication application, final Activity activity) {
        try {
            ApplicationInfo applicationInfo = application.getApplicationInfo();
            if (applicationInfo.targetSdkVersion < 23) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn targetSdkVersion < 23");
                return;
            }
            Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn ");
            if (!RomUtils.isXiaomi()) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn not xiaomi");
                return;
            }
            //控制最小化的次数
            if (resumedCount < 2) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn applicationResumedNum:" + resumedCount);
                resumedCount++;
                return;
            }
            //用户是否点击过设置
            boolean hasClickLaunchSetting = application.getOaidValue().isSelfStartSettingClicked();
            if (hasClickLaunchSetting) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn 用户已经点击过“立即打开”按钮");
                return;
            }

            //最多不超过3次提醒
            int warnTimes = application.getOaidValue().getSelfStartWarnCount();
            if (warnTimes >= 3) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn 最多不超过3次提醒");
                return;
            }

            long lastTime = application.getOaidValue().getSelfStartWarnTime();
            // Example: a warning 23 hours ago gives a diff of 82,800,000 ms, below 86,400,000, so
            // nothing is shown.
            long lastTimeDiff = System.currentTimeMillis() - lastTime;
            Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn lastTimeDiff:" + lastTimeDiff);

            //目前定为1天只弹一次吧
            if (lastTimeDiff < 24 * 60 * 60 * 1000L) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn 一天之内只弹一次");
                return;
            }
            // The dialog is not shown on an activity that is missing, finishing or destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Logger.debug("XiaomiSelfStartingWarn", " showSelfStartingWarn activity  isDestroyed");
                return;
            }

            String content = "交通、房价、本地事件早知道，请立即开启“自启动”设置";
            String button2 = "前往设置";
            String title = "开启通知功能";
            DialogUtils.showSingleButtonDialog(activity, title, content, button2, new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click flag is set before opening settings, so the warning stops for
                        // good even if opening the settings screen throws.
                        application.getOaidValue().setSelfStartSettingClicked();
                        IntentUtils.openAutoStartSettings(activity);
                    } catch (Exception e) {
                        Logger.exception("XiaomiSelfStartingWarn", "showSelfStartingWarn onClick error ", e);
                    }
                }
            });

            //warn times update
            application.getOaidValue().setSelfStartWarnCount(application.getOaidValue().getSelfStartWarnCount() + 1);
            application.getOaidValue().setSelfStartWarnTime(System.currentTimeMillis());
        } catch (Exception e) {
            Logger.exception("XiaomiSelfStartingWarn", "showSelfStartingWarn error ", e);
        }
    }

}

/*
 * Decides whether the expert guide dialog activity is due and starts it with the author name as
 * its title. It is due only when there is no user, the user is anonymous, or the user has neither
 * a skill description nor a profession; in addition, the stored show count must be at most 4 and
 * the stored day must differ from today's date.
 */
package app.json;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;

import java.text.DateFormat;

import prefs.PreferenceUtil;

public class ExpertGuideHelper {
    public static void showExpertGuide(Activity activity, String itemAuthorName) {
        if (isShowExpertGuide()) {
            Intent intent = new Intent(activity, DialogWithBgActivity.class);
            intent.putExtra("type", "showExpertGuide");
            intent.putExtra("title", itemAuthorName);
            activity.startActivity(intent);
        }
    }

    public static boolean isShowExpertGuide() {
        User userInfo = ZhiyueApplication.getInstance().getUserManager().getUser();
        if (userInfo != null && !userInfo.isAnonymous()) {
            if (!TextUtils.isEmpty(userInfo.getSkillDesc()) || !TextUtils.isEmpty(userInfo.getProfession())) {
                return false;
            }
        }
        // This class only reads the count and the day from preferences; whatever records a showing
        // must update both for these limits to take effect.
        int count = getExpertGuideCount();
        Logger.debug("ExpertDialog", "isValid : count = " + count);
        // The count defaults to 0, so a user never shown the guide passes; a count of 5 or more
        // stops it for good.
        if (count > 4) {
            return false;
        }
        String today = getExpertGuideToday();
        Logger.debug("ExpertDialog", "isValid : today = " + today);
        // Today is formatted with the default locale's date format, so the stored day must have
        // been written in that same format to match; the empty default never equals a formatted
        // date.
        String format = DateFormat.getDateInstance().format(Long.valueOf(System.currentTimeMillis()));
        Logger.debug("ExpertDialog", "isValid : current date = " + format);
        return !TextUtils.equals(today, format);
    }

    public static int getExpertGuideCount() {
        return PreferenceUtil.getInteger("EXPERT_GUIDE_COUNT", 0).intValue();
    }

    public static String getExpertGuideToday() {
        return PreferenceUtil.getString("EXPERT_GUIDE_TODAY", "");
    }
}

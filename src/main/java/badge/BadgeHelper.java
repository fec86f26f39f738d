package badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * The badges: a column's new-content dot on its menu item (the model's counts say the column changed
 * since it was seen), a tab's cue while its message type is unread ({@link CardLinkRecorder}), and the
 * dating pages' like counts on their buttons. The badges start once the app's data is ready.
 */
public class BadgeHelper {
    private static final String BADGE_TAG = "clip_badge";
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
        Logger.debug("BadgeHelper", "badges ready");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Shows or hides the new-content dot in a column's menu item. */
    public static void showBadge(Context context, ViewGroup item, ClipMeta clip) {
        if (item == null || clip == null) {
            return;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        boolean modified = model != null && model.getAppCountsManager().isCtimeClipModified(clip.getId());
        View badge = item.findViewWithTag(BADGE_TAG);
        if (badge == null && modified) {
            badge = new View(context);
            badge.setTag(BADGE_TAG);
            badge.setBackgroundColor(0xFFE53935);
            int size = Math.round(8 * context.getResources().getDisplayMetrics().density);
            item.addView(badge, new ViewGroup.LayoutParams(size, size));
        }
        if (badge != null) {
            badge.setVisibility(modified ? View.VISIBLE : View.GONE);
        }
    }

    /** A tab's cue shows while its message type is unread. */
    public static void bindCue(Context context, View cue, String messageType) {
        if (cue != null) {
            cue.setVisibility(CardLinkRecorder.isUnread(context, messageType) ? View.VISIBLE : View.GONE);
        }
    }

    public static void showLikeMeBadge(Context context, TextView button, int maxShown) {
        showCount(button, CardLinkRecorder.getCount(context, CardLinkRecorder.KEY_LIKE_ME), maxShown);
    }

    public static void showLikeEachBadge(Context context, TextView button, int maxShown) {
        showCount(button, CardLinkRecorder.getCount(context, CardLinkRecorder.KEY_LIKE_EACH), maxShown);
    }

    /** The cue bubble shows the total of new likes, hidden at none. */
    public static void adjustCueNumber(Context context, TextView cueButton) {
        showCount(cueButton, CardLinkRecorder.getCount(context, CardLinkRecorder.KEY_TOTAL), 0);
    }

    /** A count badge: hidden at 0; above maxShown (when one is given) it reads "maxShown+". */
    private static void showCount(TextView button, int count, int maxShown) {
        if (button == null) {
            return;
        }
        if (count <= 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(maxShown > 0 && count > maxShown ? maxShown + "+" : String.valueOf(count));
        button.setVisibility(View.VISIBLE);
    }
}

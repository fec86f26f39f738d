package launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.provider.ContribProvider.ContribType;

/** Opens a user's contributions ({@link ContribListActivity}). */
public final class ContribListLauncher {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_WARN = "showWarn";
    public static final String EXTRA_SHOW_POST = "showPost";
    public static final String EXTRA_OTHER_USER = "otherUser";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FROM_CACHE = "fromCache";

    private ContribListLauncher() {
    }

    /**
     * showWarn: the user has new contributions to be told of; showPost: the list offers a new post;
     * otherUser: the list is another user's; fromCache: it opens on the stored list first.
     */
    public static void start(Activity activity, String title, boolean showWarn, boolean showPost, boolean otherUser,
                             String userId, ContribType type, boolean fromCache) {
        Intent intent = new Intent(activity, ContribListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_WARN, showWarn);
        intent.putExtra(EXTRA_SHOW_POST, showPost);
        intent.putExtra(EXTRA_OTHER_USER, otherUser);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TYPE, type == null ? null : type.name());
        intent.putExtra(EXTRA_FROM_CACHE, fromCache);
        activity.startActivity(intent);
    }
}

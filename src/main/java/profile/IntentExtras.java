/*
 * Builds the intents that open a user's personal or corporate home screen and reads their extras
 * back on the opened screen. Every opener goes through profileIntent, which names the screen by
 * class name and sets userId and showTab. The personal openers also add sendAsFinish and, when
 * given a callback, the callback and its clip id. The open/start variants all funnel into
 * startProfile with tab 0. Each getter pairs with a key constant, so changing a key here changes
 * both the writing and the reading side.
 */
package profile;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a user's personal or corporate home page and reads, on the opened screen, the extras it
 * was opened with. The screens are named by class name, as the route table names them.
 */
public class IntentExtras {
    /**
     * These are class names rather than class literals, so setClassName resolves them against the
     * caller's package, and a renamed screen class would no longer be found.
     */
    public static final String PERSONAL_HOME = "com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity";
    public static final String CORPORATE_HOME = "com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity";

    /**
     * These keys are shared between the openers and the getters, and a screen reading an extra
     * must use the same key that was put.
     */
    public static final String USER_ID = "userId";
    public static final String SHOW_TAB = "showTab";
    public static final String SEND_AS_FINISH = "sendAsFinish";
    public static final String ITEM_ID = "itemId";
    public static final String SOURCE_ID = "sourceId";
    public static final String FROM_HOME = "fromHome";
    public static final String FLOOR = "floor";
    public static final String TO_COMMENT = "toComment";
    public static final String ACTION_CALLBACK = "actionCallback";

    /**
     * This is the base intent of every opener, and the caller's Activity supplies the package for
     * setClassName.
     */
    private static Intent profileIntent(Activity activity, String screen, String userId, int showTab) {
        return new Intent().setClassName(activity, screen).putExtra(USER_ID, userId).putExtra(SHOW_TAB, showTab);
    }

    /** Opens the user's home page on its first tab; sendAsFinish makes it hand back its result when it closes. */
    public static void startProfile(Activity activity, String userId, boolean sendAsFinish, int showTab, ActionCallback callback) {
        Intent intent = profileIntent(activity, PERSONAL_HOME, userId, showTab);
        intent.putExtra(SEND_AS_FINISH, sendAsFinish);
        // Without a callback, neither ACTION_CALLBACK nor ITEM_ID is put, so getItemId on the
        // opened screen returns null.
        if (callback != null) {
            intent.putExtra(ACTION_CALLBACK, callback);
            intent.putExtra(ITEM_ID, callback.getClipId());
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the personal home on tab 0: for example, open(a, "42", true, null) gives userId "42",
     * showTab 0, sendAsFinish true and no callback extras.
     */
    public static void open(Activity activity, String userId, boolean sendAsFinish, ActionCallback callback) {
        startProfile(activity, userId, sendAsFinish, 0, callback);
    }

    public static void openProfile(Activity activity, String userId, boolean sendAsFinish, ActionCallback callback) {
        open(activity, userId, sendAsFinish, callback);
    }

    public static void start(Activity activity, String userId, boolean sendAsFinish, ActionCallback callback) {
        open(activity, userId, sendAsFinish, callback);
    }

    /** As open; the user's avatar and name are shown by the page from its own load. */
    public static void openUserProfile(Activity activity, String userId, String imageId, String userName, boolean sendAsFinish, ActionCallback callback) {
        open(activity, userId, sendAsFinish, callback);
    }

    public static void startUserActivity(Activity activity, String userId, String imageId, String userName, boolean sendAsFinish, ActionCallback callback) {
        open(activity, userId, sendAsFinish, callback);
    }

    /**
     * Unlike startProfile, this puts no sendAsFinish, so getSendAsFinish on that screen reads
     * false.
     */
    public static void startPersonalHome(Activity activity, String userId, int showTab) {
        activity.startActivity(profileIntent(activity, PERSONAL_HOME, userId, showTab));
    }

    public static void startCorporateHome(Activity activity, String userId, int showTab) {
        activity.startActivity(profileIntent(activity, CORPORATE_HOME, userId, showTab));
    }

    public static String getUserId(Intent intent) {
        return intent.getStringExtra(USER_ID);
    }

    public static String getUserIdExtra(Intent intent) {
        return getUserId(intent);
    }

    /**
     * A missing showTab reads as 0, the same tab that open uses.
     */
    public static int getShowTab(Intent intent) {
        return intent.getIntExtra(SHOW_TAB, 0);
    }

    public static int getShowTabExtra(Intent intent) {
        return getShowTab(intent);
    }

    /**
     * Missing boolean extras read as false, and missing string extras (getUserId, getItemId,
     * getSourceId, getFloor) read as null.
     */
    public static boolean getSendAsFinish(Intent intent) {
        return intent.getBooleanExtra(SEND_AS_FINISH, false);
    }

    public static boolean getSendAsFinishFlagExtra(Intent intent) {
        return getSendAsFinish(intent);
    }

    public static String getItemId(Intent intent) {
        return intent.getStringExtra(ITEM_ID);
    }

    public static String getItemIdExtra(Intent intent) {
        return getItemId(intent);
    }

    public static String getSourceId(Intent intent) {
        return intent.getStringExtra(SOURCE_ID);
    }

    public static boolean isFromHome(Intent intent) {
        return intent.getBooleanExtra(FROM_HOME, false);
    }

    public static String getFloor(Intent intent) {
        return intent.getStringExtra(FLOOR);
    }

    public static boolean isToComment(Intent intent) {
        return intent.getBooleanExtra(TO_COMMENT, false);
    }
}

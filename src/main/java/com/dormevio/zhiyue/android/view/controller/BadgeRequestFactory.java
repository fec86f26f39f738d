package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.Intent;

/**
 * The kinds of badges (counts shown on tabs and icons) and the way a count is announced: a broadcast
 * within the app that the type's {@link BadgeController} receives.
 */
public class BadgeRequestFactory {

    public static final String ACTION_BADGE = "com.dormevio.zhiyue.android.BADGE";
    public static final String EXTRA_TYPE = "badgeType";
    public static final String EXTRA_COUNT = "badgeCount";

    /** The kinds of badges. */
    public enum Type {
        message, notice, draft
    }

    /** Announces the new count of a kind of badge. */
    public static void updateBadge(Context context, int count, Type type) {
        Intent intent = new Intent(ACTION_BADGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type.name());
        intent.putExtra(EXTRA_COUNT, count);
        context.sendBroadcast(intent);
    }
}

/*
 * Keeps the badge count for one badge type in step with the app's badge broadcasts. start
 * registers a receiver that copies the count from each broadcast whose type extra matches this
 * controller's type, getCount returns the last value received, and stop unregisters the receiver.
 * A second start is ignored while a receiver is registered, so each start should be paired with
 * one stop on the same context.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.notice.BadgeInfo;

/**
 * Keeps the count of one kind of badge: once started it takes the counts announced for its type
 * ({@link BadgeRequestFactory#updateBadge}) until it is stopped; {@link #update} sets the badge the
 * server sent.
 */
public class BadgeController {

    private final Context context;
    private final BadgeRequestFactory.Type type;
    private int count;
    private BadgeInfo badge;
    private String treeType;
    private BroadcastReceiver receiver;

    public BadgeController(Context context, BadgeRequestFactory.Type type) {
        this.context = context;
        this.type = type;
    }

    public BadgeRequestFactory.Type getType() {
        return type;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Every badge type shares one action, so this name check keeps the counts apart; a
                // broadcast without a count extra sets the count to 0.
                if (type.name().equals(intent.getStringExtra(BadgeRequestFactory.EXTRA_TYPE))) {
                    count = intent.getIntExtra(BadgeRequestFactory.EXTRA_COUNT, 0);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BadgeRequestFactory.ACTION_BADGE);
        // From Android 13 a runtime receiver must declare whether other apps can reach it; not
        // exported keeps it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets a later start register again, and makes a repeated stop do
            // nothing.
            receiver = null;
        }
    }

    public void update(BadgeInfo badge, String treeType) {
        this.badge = badge;
        this.treeType = treeType;
    }

    public int getCount() {
        return count;
    }

}

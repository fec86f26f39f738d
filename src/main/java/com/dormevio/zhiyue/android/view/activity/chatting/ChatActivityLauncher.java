package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Opens the chat screens of the IM: a private chat with a user, the app's own service chat and a
 * clip's group chat. The conversation screen gets the clip, the item talked about and where the chat
 * was opened from.
 */
public class ChatActivityLauncher {

    /** The target of the app's own service chat. */
    public static final String SERVICE_TARGET = "service";

    public static void start(Activity activity, String clipId, String title, String targetId) {
        startChat(activity, clipId, targetId, title, null, null);
    }

    public static void start(Activity activity, String clipId, String targetId, String title, String itemId, String source) {
        startChat(activity, clipId, targetId, title, itemId, source);
    }

    public static void startChat(Context context, String clipId, String title, String targetId) {
        startChat(context, clipId, targetId, title, null, null);
    }

    /** Opens the private chat with a user; nothing opens without a target. */
    public static void startChat(Context context, String clipId, String targetId, String title, String itemId, String source) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("clipId", clipId);
        bundle.putString("itemId", itemId);
        bundle.putString("src", source);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, bundle);
    }

    /** Opens the app's service chat (or the given target's), with the task it was opened for. */
    public static void startChatting(Activity activity, String title, String targetId, boolean fromPush, String task) {
        Bundle bundle = new Bundle();
        bundle.putString("task", task);
        bundle.putBoolean("fromPush", fromPush);
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE,
                TextUtils.isEmpty(targetId) ? SERVICE_TARGET : targetId, title, bundle);
    }

    /** Opens the group chat of a clip. */
    public static void startChattingGroup(Activity activity, String title, String clipId) {
        Bundle bundle = new Bundle();
        bundle.putString("clipId", clipId);
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, clipId, title, bundle);
    }
}

package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import com.dormevio.zhiyue.android.utils.im.custom.CustomContactMessageItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.Customize3ImageTextMessageItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.Customize3OnlyTextMessageItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingClipInfoItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeMeSuperItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingUserItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeHtmlMessageItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeHtmlWoAvatarMessageItemProvider;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeMessageItemProvider;

import java.util.Collections;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import app.live.model.CmdDataHolder;
import app.live.model.NotifyDataHolder;
import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.message.CommandMessage;
import json.JsonParser;

/**
 * The app's hold on the IM SDK: registers the app's parts with the IM kit, connects the signed-in user with the IM
 * token the server issues (asked for when the app has none yet), keeps the IM blacklist and hands the server's
 * commands and notices, which come as chat command messages ("cmd", "notify"), on to the screens.
 */
public class RongCloudWrapper {

    private static final String TAG = "RongCloudWrapper";

    /** Whether the IM connection of the signed-in user is up. */
    public static volatile boolean inited;

    private static boolean kitRegistered;

    public static void init(Context context, String token) {
        if (token != null && !token.isEmpty()) {
            connect(token);
            return;
        }
        new AsyncQuery<DataMessage>() {
            @Override
            public void query(AsyncQuery<DataMessage>.Holder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getImToken();
            }
        }.setCallback(new AsyncQuery.QueryCallback<DataMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception exception, DataMessage message, int msg) {
                if (exception != null || message == null || message.getCode() != 0) {
                    Logger.error(TAG, "no IM token", exception);
                    return;
                }
                ZhiyueApplication.getInstance().setRongToken(message.getData());
                connect(message.getData());
            }
        }).execute();
    }

    /**
     * The app's parts of the IM kit, once: its message rows, the red packet plugin of private chats and the list's clicks
     * (at the app's start, AppBootstrap.initApp, so that a chat list opened before any chat has them too).
     */
    public static synchronized void registerKit() {
        if (kitRegistered) {
            return;
        }
        kitRegistered = true;
        RongIM.registerMessageTemplate(new SendRedPackageMessageItemProvider());
        RongIM.registerMessageTemplate(new OpenRedPackageMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomContactMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeHtmlMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeHtmlWoAvatarMessageItemProvider());
        RongIM.registerMessageTemplate(new Customize3OnlyTextMessageItemProvider());
        RongIM.registerMessageTemplate(new Customize3ImageTextMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeDatingUserItemProvider());
        RongIM.registerMessageTemplate(new CustomizeDatingClipInfoItemProvider());
        RongIM.registerMessageTemplate(new CustomizeDatingLikeItemProvider());
        RongIM.registerMessageTemplate(new CustomizeDatingLikeMeSuperItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(type -> type == Conversation.ConversationType.PRIVATE
                ? Collections.singletonList(new RedPlugin()) : Collections.emptyList());
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
    }

    private static void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                inited = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.error(TAG, "IM connect failed: " + errorCode);
            }
        });
    }

    /** The signed-in user changed: the old user's IM connection goes, and the next chat connects the new user. */
    public static void disconnect() {
        inited = false;
        RongIMClient.getInstance().disconnect();
    }

    /** Puts the user on the IM blacklist (add) or takes them off it. */
    public static void addBlack(String userId, boolean add, RongIMClient.OperationCallback callback) {
        if (add) {
            RongIMClient.getInstance().addToBlacklist(userId, callback);
        } else {
            RongIMClient.getInstance().removeFromBlacklist(userId, callback);
        }
    }

    private static final CommandForwarder COMMANDS = new CommandForwarder();

    /** Starts handing received command messages on (once). */
    public static void forwardCommands() {
        if (!EventBus.getDefault().isRegistered(COMMANDS)) {
            EventBus.getDefault().register(COMMANDS);
        }
    }

    /**
     * Posts a received "cmd" command (its data a CmdDataMeta) as a CmdDataHolder and a "notify" one (a NotifyDataMeta)
     * as a NotifyDataHolder on the event bus, where the screens listen for them.
     */
    public static class CommandForwarder {
        public void onEvent(Event.OnReceiveMessageEvent event) {
            if (event.getMessage() == null || !(event.getMessage().getContent() instanceof CommandMessage)) {
                return;
            }
            CommandMessage command = (CommandMessage) event.getMessage().getContent();
            try {
                if ("cmd".equalsIgnoreCase(command.getName())) {
                    EventBus.getDefault().post(new CmdDataHolder(JsonParser.parse(command.getData(), CmdDataMeta.class)));
                } else if ("notify".equalsIgnoreCase(command.getName())) {
                    NotifyDataHolder notice = new NotifyDataHolder();
                    notice.setNotifyData(JsonParser.parse(command.getData(), NotifyDataMeta.class));
                    EventBus.getDefault().post(notice);
                }
            } catch (Exception e) {
                Logger.error(TAG, "unreadable command " + command.getName(), e);
            }
        }
    }
}

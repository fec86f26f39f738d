/*
 * Exposes RongIM private-chat operations to JavaScript, picking the work by action name: list
 * conversations with partner profiles, open a chat screen, remove a conversation, clear unread
 * status, and pin or unpin a conversation. Each RongIM call is asynchronous and answers the
 * JsCallback from its own callback. The listing action chains a RongIM conversation query with a
 * group lookup through the app model and merges both into one JSON reply. Actions not in the
 * switch return without calling the callback.
 */
package jsbridge;

import activitystack.ActivityStack;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoBvo;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.GsonUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.BaseJsService;
import app.router.JsCallback;

public class RongImService extends BaseJsService {
    public static String TAG = "IMService";

    @Override
    public void release() {

    }

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        // The cast happens before the switch, so a params value that is not a JSONObject throws
        // ClassCastException even for actions that never read it.
        final JSONObject newParams = (JSONObject) params;
        switch (action) {
            case "getPalConversationList": {
                // Only PRIVATE conversations are requested, the type given as the last argument.
                RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        // A null or empty list skips the group lookup and answers with
                        // {"data":[]}.
                        if (conversations != null && conversations.size() != 0) {
                            // Each target id is followed by a semicolon, so ids "12" and "34"
                            // produce "12;34;".
                            StringBuilder builder = new StringBuilder();
                            for (Conversation conversation : conversations) {
                                builder.append(conversation.getTargetId());
                                builder.append(";");
                            }
                            new AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
                                @Override
                                public void query(AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>.QueryResult holder) throws Exception {
                                    // Exceptions from the lookup are stored in holder.error, so
                                    // handle receives them instead of the query throwing.
                                    try {
                                        holder.data = ZhiyueApplication.getInstance().getZhiyueModel().getMpGroups(builder.toString());
                                    } catch (Exception e) {
                                        holder.error = e;
                                    }
                                }
                            }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {

                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void handle(Exception err, CommonResponseWrapper<Map<String, MpGroupsItem>> data, int tag) {
                                    // A thrown error, a null wrapper or a non-zero code each
                                    // report error 1 with the same message.
                                    if (err != null || data == null || data.getCode() != 0) {
                                        callback.onError(1,
                                                "获取数据失败",
                                                "获取数据失败");
                                        return;
                                    }
                                    if (data.getData() != null) {
                                        // Keeps only groups whose type is "romeo", keyed by target
                                        // id, for the membership check below.
                                        Map<String, MpGroupsItem> romeoGroups = new HashMap<>();
                                        for (Map.Entry<String, MpGroupsItem> s : data.getData().entrySet()) {
                                            String k = s.getKey();
                                            MpGroupsItem v = s.getValue();
                                            if ("romeo".equals(v.getType())) {
                                                romeoGroups.put(k, v);
                                            }
                                        }
                                        List<RomeoUserInfoBvo> romeoUsers = new ArrayList<>();
                                        // The loop runs over conversations rather than groups, so
                                        // the output keeps RongIM's conversation order and drops
                                        // any conversation without a matching romeo group.
                                        for (Conversation conversationItem : conversations) {
                                            if (romeoGroups.containsKey(conversationItem.getTargetId())) {
                                                RomeoUserInfoBvo userInfoBvo = new RomeoUserInfoBvo();
                                                userInfoBvo.setNickname(romeoGroups.get(conversationItem.getTargetId()).getName());
                                                userInfoBvo.setHeadImg(romeoGroups.get(conversationItem.getTargetId()).getAvatar());
                                                // The target id must be numeric; otherwise parseLong
                                                // throws NumberFormatException.
                                                userInfoBvo.setUserId(Long.parseLong(conversationItem.getTargetId()));
                                                // The preview text depends on the latest message:
                                                // its content for a TextMessage, "[图片]" for an
                                                // image, "[视频]" for a sight message, and "消息" for
                                                // anything else, including a null latest message.
                                                userInfoBvo.setLastMessage(conversationItem.getLatestMessage() instanceof TextMessage
                                                        ? (((TextMessage) conversationItem.getLatestMessage()).getContent()) :
                                                        (conversationItem.getLatestMessage() instanceof ImageMessage ? "[图片]" :
                                                                (conversationItem.getLatestMessage() instanceof SightMessage ? "[视频]" : "消息")));
                                                userInfoBvo.setUnreadCount(conversationItem.getUnreadMessageCount());
                                                userInfoBvo.setLastMessageTime(conversationItem.getSentTime());
                                                // Read is true only when the sent status is exactly
                                                // READ.
                                                userInfoBvo.setRead(conversationItem.getSentStatus() == Message.SentStatus.READ);
                                                userInfoBvo.setTop(conversationItem.isTop());
                                                romeoUsers.add(userInfoBvo);
                                            }
                                        }
                                        try {
                                            String json = GsonUtils2.toJson(romeoUsers);
                                            // The list is serialized with GsonUtils2 and parsed
                                            // back into a JSONArray, so the reply has the same
                                            // {"data":[...]} shape as the empty cases.
                                            JSONObject result = new JSONObject().put("data", new JSONArray(json));
                                            callback.onSuccess(result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A success code with null data still answers with an
                                        // empty list, not an error.
                                        try {
                                            callback.onSuccess(new JSONObject().put("data", new JSONArray()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).execute();
                        } else {
                            try {
                                callback.onSuccess(new JSONObject().put("data", new JSONArray()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A failed conversation query reports error 1, the same code and text as a
                        // failed group lookup.
                        callback.onError(1,
                                "获取数据失败",
                                "获取数据失败");
                    }
                }, Conversation.ConversationType.PRIVATE);
                break;
            }
            case "startPrivateChattingNew": {
                // The chat screen opens on the top Activity's UI thread with targetId from params;
                // the other arguments are fixed values, and this branch does not call the
                // callback.
                ActivityStack.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatActivityLauncher.startChat(ActivityStack.getInstance().getTopActivity(), "",
                                newParams.optString("targetId", ""), "", "0", "19");
                    }
                });
                break;
            }
            case "removeConversation": {
                // A missing targetId becomes an empty string. On failure, RongIM's error value
                // passes through unchanged, and its message fills both text fields.
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, newParams.optString("targetId"), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode.getValue(), errorCode.getMessage(), errorCode.getMessage());
                    }
                });
                break;
            }
            case "clearMessagesUnreadStatus": {
                // This action reads the id from "userId", not "targetId", and a failure reports
                // error 1 instead of RongIM's code.
                RongIMClient.getInstance().clearMessagesUnreadStatus(
                        Conversation.ConversationType.PRIVATE, newParams.optString("userId", ""),
                        0, new RongIMClient.OperationCallback() {
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                callback.onError(1,
                                        "处理失败",
                                        "处理失败");
                            }

                            @Override
                            public void onSuccess() {
                                callback.onSuccess(null);
                            }
                        });
                break;
            }
            case "setConversationToTop": {
                // isTop defaults to false when absent, so a missing value unpins. The reply echoes
                // the requested isTop, not a value read back from RongIM.
                RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE,
                        newParams.optString("targetId"), newParams.optBoolean("isTop"), true, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                try {
                                    callback.onSuccess(new JSONObject().put("isTop", newParams.optBoolean("isTop")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                callback.onError(errorCode.getValue(), errorCode.getMessage(), errorCode.getMessage());
                            }
                        });
                break;
            }
        }

    }
}

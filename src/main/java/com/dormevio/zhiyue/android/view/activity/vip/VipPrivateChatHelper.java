package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the chat about a post whose creator left a phone (and no sign-up page): the app's service
 * chat opens with the post, the creator's name, phone and address as its task, marked when the post
 * is an ad.
 */
public class VipPrivateChatHelper {

    private final Activity activity;
    private boolean adMode;

    public VipPrivateChatHelper(Activity activity) {
        this.activity = activity;
    }

    public void setAdMode(boolean adMode) {
        this.adMode = adMode;
    }

    public void startChat(CardMetaAtom atom, String userName, String phone, String address, String extra) {
        JSONObject task = new JSONObject();
        try {
            task.put("articleId", atom == null ? "" : atom.getArticleId());
            task.put("name", userName);
            task.put("phone", phone);
            task.put("address", address);
            task.put("extra", extra);
            task.put("ad", adMode);
        } catch (JSONException ignored) {
            // keys are never null
        }
        ChatActivityLauncher.startChatting(activity, userName, null, false, task.toString());
    }
}

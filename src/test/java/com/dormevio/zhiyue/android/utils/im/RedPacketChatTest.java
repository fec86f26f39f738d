package com.dormevio.zhiyue.android.utils.im;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.RedPacketCreateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import json.JsonParser;

/** A red packet put into a private chat from the chat's plugin (registered when the app starts its IM): only once its order is paid does it reach the chat, where its registered provider shows it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketChatTest {

    private static ChattingRongCloundActivity openChat(Context context) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, "friend-1", "Friend", null);
        shadowOf(from).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ChattingRongCloundActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void paidPacketGoesIntoTheChatAsClaimable() throws Exception {
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000081", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // the app starts its IM (registering its parts with the kit), then the user opens a private chat
        RongCloudWrapper.init(context, null);
        waitFor(() -> RongCloudWrapper.inited);
        ChattingRongCloundActivity chat = openChat(context);
        Button plugin = findButton(chat.getWindow().getDecorView(), "红包");
        plugin.performClick();
        RedPacketCreateActivity create = Robolectric.buildActivity(RedPacketCreateActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) create.findViewById(R.id.arpc_et_amount)).setText("8.88");
        ((EditText) create.findViewById(R.id.arpc_et_wishes)).setText("Happy new year");
        create.findViewById(R.id.arpc_btn_put).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(RedPackagePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("orderId").startsWith("rp"));

        shadowOf(create).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(create.isFinishing());
        shadowOf(create).receiveResult(pay, Activity.RESULT_OK, new Intent());
        waitFor(create::isFinishing);

        // back in the chat, the packet shows through the provider registered for it
        ListView rows = findList(openChat(context).getWindow().getDecorView());
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View bubble = rows.getAdapter().getView(0, null, rows);
        assertEquals("Happy new year", ((TextView) bubble.findViewById(R.id.tv_isrpm_title_send)).getText().toString());
        assertEquals("点击领取", ((TextView) bubble.findViewById(R.id.tv_isrpm_status_send)).getText().toString());
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "friend-1", null);
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, "friend-1", null);
    }
}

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import json.JsonParser;

/** A red packet put into a private chat from the chat's plugin: only once its order is paid does it reach the chat. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketChatTest {

    @Test
    public void paidPacketGoesIntoTheChatAsClaimable() throws Exception {
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000081", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment conversation = new Fragment();
        chat.getSupportFragmentManager().beginTransaction().add(conversation, "conversation").commitNow();
        RongExtension extension = new RongExtension(chat);
        extension.setTargetId("friend-1");

        new RedPlugin().onClick(conversation, extension);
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

        List<Message> sent = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "friend-1", -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        waitFor(() -> sent.size() == 1);
        SendRedPackageMessage packet = (SendRedPackageMessage) sent.get(0).getContent();
        assertEquals("888", JsonParser.parseObject(packet.getExtra()).getString("amount"));

        SendRedPackageMessageItemProvider provider = new SendRedPackageMessageItemProvider();
        View bubble = provider.newView(chat, null);
        provider.bindView(bubble, 0, packet, UIMessage.obtain(sent.get(0)));
        assertEquals("Happy new year", ((TextView) bubble.findViewById(R.id.tv_isrpm_title_send)).getText().toString());
        assertEquals("点击领取", ((TextView) bubble.findViewById(R.id.tv_isrpm_status_send)).getText().toString());
        assertEquals("[红包]Happy new year", provider.getContentSummary(packet).toString());
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "friend-1", null);
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, "friend-1", null);
    }
}

/*
 * Robolectric test that follows a red packet from the chat's plugin button, through the create
 * screen and the payment screen's result, into the open chat's list, the chat list summary and the
 * receiver's chat, where tapping a packet opens a dialog. openChat builds the chat screen from the
 * intent the kit's startConversation fires. findButton and findList search the window's view tree,
 * because the chat's layout is searched rather than indexed. Two users take turns: the sender puts
 * and pays, then the friend signs in, receives the packet through the kit's event bus and opens
 * it.
 */
package com.dormevio.zhiyue.android.utils.im;

import static com.dormevio.zhiyue.android.utils.im.ConversationFragmentsTest.conversationList;
import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.RedPacketCreateActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import json.JsonParser;

/**
 * A red packet put into a private chat from the chat's plugin (registered when the app starts its IM): only once its order
 * is paid does it reach the chat, where its registered provider shows it; the one it was put in for opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketChatTest {

    private static ChattingRongCloundActivity openChat(String targetId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, targetId, "Friend", null);
        shadowOf(from).getNextStartedActivityForResult();
        // The chat screen is built from the intent startConversation fired from the bare activity.
        return Robolectric.buildActivity(ChattingRongCloundActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static Button findButton(View view, String text) {
        // contentEquals compares the text as a CharSequence, so only a button whose label equals
        // the text exactly matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Depth-first in child order; the loop condition also stops on views that are not groups,
        // so the first match found is returned and null when none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        // Same search as findButton, returning the first ListView met in depth-first order.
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
    public void paidPacketGoesIntoTheChatAndItsReceiverOpensIt() throws Exception {
        // The friend's id is fetched over HTTP without signing the friend in; code "0000" is used
        // throughout this test.
        String friend = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000082", "code", "0000"))).getString("userId");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        String me = model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800000081", "code", "0000").getId();
        // the app starts its IM (registering its parts with the kit), then the user opens a private chat
        Context context = RuntimeEnvironment.getApplication();
        RongCloudWrapper.init(context, null);
        waitFor(() -> RongCloudWrapper.inited);
        ChattingRongCloundActivity chat = openChat(friend);
        // The plugin is found by its label in the chat window.
        Button plugin = findButton(chat.getWindow().getDecorView(), "红包");
        plugin.performClick();
        RedPacketCreateActivity create = Robolectric.buildActivity(RedPacketCreateActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) create.findViewById(R.id.arpc_et_amount)).setText("8.88");
        ((EditText) create.findViewById(R.id.arpc_et_wishes)).setText("Happy new year");
        // Putting the packet makes an order and starts the payment screen for a result.
        create.findViewById(R.id.arpc_btn_put).performClick();
        // peek waits without taking the intent off the queue, which is read on the next line.
        waitFor(() -> shadowOf(create).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(RedPackagePayActivity.class.getName(), pay.getComponent().getClassName());
        // The order id passed to payment starts with "rp".
        assertTrue(pay.getStringExtra("orderId").startsWith("rp"));

        // A cancelled payment leaves the create screen open and sends nothing.
        shadowOf(create).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(create.isFinishing());
        // Only the OK result finishes the create screen and lets the packet reach the chat.
        shadowOf(create).receiveResult(pay, Activity.RESULT_OK, new Intent());
        waitFor(create::isFinishing);

        // back in the open chat, the packet shows through the provider registered for it, and the chat list sums it up
        ListView rows = findList(chat.getWindow().getDecorView());
        // One row: the paid packet, with nothing added by the cancelled attempt.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View bubble = rows.getAdapter().getView(0, null, rows);
        // The provider fills its send-side views with the wishes and a status text.
        assertEquals("Happy new year", ((TextView) bubble.findViewById(R.id.tv_isrpm_title_send)).getText().toString());
        assertEquals("点击领取", ((TextView) bubble.findViewById(R.id.tv_isrpm_status_send)).getText().toString());
        CuttConversationListFragment list = conversationList();
        ListView conversations = (ListView) list.getView();
        TextView row = (TextView) conversations.getAdapter().getView(list.mAdapter.findPosition(friend), null, conversations);
        // The chat list summary ends with a newline, a fixed prefix and then the wishes.
        assertTrue(row.getText().toString().endsWith("\n[红包]Happy new year"));

        // the friend gets it, and a packet the server doesn't hold; tapped, only the first opens, with its sender and amount
        MessageContent packet = ((UIMessage) rows.getAdapter().getItem(0)).getContent();
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800000082", "code", "0000");
        ListView received = findList(openChat(me).getWindow().getDecorView());
        // First a packet whose id the server does not hold, then the real one; each is delivered,
        // then its row is tapped.
        for (MessageContent content : new MessageContent[] {SendRedPackageMessage.obtain(null, "[红包]gone",
                "{\"packetId\":\"404\",\"amount\":\"100\",\"wishes\":\"gone\"}"), packet}) {
            Message message = Message.obtain(me, Conversation.ConversationType.PRIVATE, content);
            // Marked as received from the sender, then posted on the kit's event bus as an
            // incoming message.
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSenderUserId(me);
            EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            ShadowLooper.idleMainLooper();
            // Taps the receive-side layout of the newest row.
            received.getAdapter().getView(received.getAdapter().getCount() - 1, null, received).findViewById(R.id.rl_isrpm_receive).performClick();
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog opened = ShadowDialog.getLatestDialog();
        // The dialog shows the sender's name, the wishes and the amount put.
        assertEquals("用户0081", ((TextView) opened.findViewById(R.id.name_sender_red_packet)).getText().toString());
        assertEquals("Happy new year", ((TextView) opened.findViewById(R.id.tv_thanks_follow_text)).getText().toString());
        assertEquals("8.88", ((TextView) opened.findViewById(R.id.tv_amount_get_red_packet)).getText().toString());
        // Only one dialog was shown, so tapping the unknown packet opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // This class has no @After hook, so the test removes its own conversation and messages.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friend, null);
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, friend, null);
    }
}

package com.dormevio.zhiyue.android.utils.im;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeMeSuperMessage;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import app.api.ApiEndpoints;
import cn.dorvavia.R;

/**
 * The chat list and the chat screen of the IM kit as the app extends them, over the IM stand-in; a chat's lines go out as
 * the user signed in at the time.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentsTest {

    /** The IM stand-in lives for the whole run: the conversations made here go again. */
    @After
    public void removeConversations() {
        for (String targetId : new String[]{"list-a", "list-b", "chat-9", "chat-10", "like-1"}) {
            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatListLeavesOutTheFilteredAndOpensAChatWithItsColumn() {
        send("list-a", "hello");
        send("list-b", "spam");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CuttConversationListFragment list = new CuttConversationListFragment();
        list.setUri(Uri.parse("rong://cn.dorvavia/conversationlist?private=false"));
        list.setFilterListener((type, targetId) -> targetId.startsWith("list-") && !targetId.equals("list-a"));
        List<Integer> sizes = new ArrayList<>();
        list.setNotifyListener(sizes::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        list.setClipId("clip-5");

        ListView rows = (ListView) list.getView();
        int position = list.mAdapter.findPosition("list-a");
        assertEquals(-1, list.mAdapter.findPosition("list-b"));
        assertEquals(list.mAdapter.getCount(), (int) sizes.get(sizes.size() - 1));
        list.onItemClick(rows, rows.getAdapter().getView(position, null, rows), position, 0);

        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("list-a", chat.getData().getQueryParameter("targetId"));
        assertEquals("clip-5", chat.getStringExtra("clipId"));
        assertEquals("conversationList", chat.getStringExtra("src"));
    }

    @Test
    public void superLikeInAChatListOpenedBeforeAnyChatOpensTheLikeList() {
        RongIMClient.getInstance().sendMessage(Message.obtain("like-1", Conversation.ConversationType.PRIVATE,
                new CustomizeDatingLikeMeSuperMessage("{\"content\":\"hi\"}".getBytes())), null, null, null);
        ShadowLooper.idleMainLooper();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CuttConversationListFragment list = new CuttConversationListFragment();
        list.setUri(Uri.parse("rong://cn.dorvavia/conversationlist?private=false"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();

        ListView rows = (ListView) list.getView();
        int position = list.mAdapter.findPosition("like-1");
        list.onItemClick(rows, rows.getAdapter().getView(position, null, rows), position, 0);
        assertEquals(JiaoYouLikeListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unansweredChatStopsAtTheMostMessagesAllowed() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13700000071", "code", "1234");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.dorvavia/conversation/private?targetId=chat-9"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, open).setup().get();
        CuttConversationFragment chat = new CuttConversationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        chat.setMaxSendMessageNoReply(2);
        ShadowLooper.idleMainLooper();

        for (String text : new String[]{"one", "two", "three"}) {
            type(chat, text);
        }

        waitFor(() -> history("chat-9").size() == 2);
        assertEquals("发送条数已达上限，等等对方回复吧～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneUserSendsAndAWeChatUserSendsOnceItBindsAPhone() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13700000072", "code", "1234");
        CuttConversationFragment chat = openChat();
        type(chat, "see you at six");
        assertEquals("see you at six", lastRow(chat));

        model.signIn(ApiEndpoints.authConnectUrl("wx", "", ""), "unionid", "wx-chat", "name", "Mei");
        chat = openChat();
        type(chat, "hello");
        assertEquals("see you at six", lastRow(chat));
        VipBindPhoneActivity bind = Robolectric.buildActivity(VipBindPhoneActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_vip_login_phone)).setText("13700000073");
        ((EditText) bind.findViewById(R.id.et_vip_login_code)).setText("1234");
        bind.findViewById(R.id.btn_vip_login_submit).performClick();
        waitFor(bind::isFinishing);
        type(chat, "hello");
        assertEquals("hello", lastRow(chat));
    }

    @Test
    public void afterASignOutTheNextUsersLinesGoOutAsTheirs() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        for (String phone : new String[]{"13700000074", "13700000075"}) {
            // the sign-in screen, then a chat once the IM has connected
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VipLoginActivity.startForResult(caller, 5);
            VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class,
                    shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) login.findViewById(R.id.et_vip_login_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_vip_login_code)).setText("1234");
            login.findViewById(R.id.btn_vip_login_submit).performClick();
            waitFor(login::isFinishing);
            String me = model.getUser().getId();
            CuttConversationFragment chat = openChat("chat-10");
            waitFor(() -> RongCloudWrapper.inited);
            type(chat, "from " + phone);

            assertEquals(me, history("chat-10").get(0).getSenderUserId());
            ListView rows = (ListView) ((LinearLayout) chat.getView()).getChildAt(0);
            UIMessage row = (UIMessage) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
            assertEquals("from " + phone, lastRow(chat));
            assertEquals(me, row.getSenderUserId());

            // the page's sign-out, as the app's web view runs it
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            JsWebView page = new JsWebView(host);
            page.setWebViewClient(new JsWebView.JsWebViewClient());
            page.loadUrl(ApiEndpoints.appBaseUrl() + "page.html");
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://app.example/jsapi/logout");
            waitFor(host::isFinishing);
            assertTrue(model.isUserAnonymous());
        }
    }

    /** The chat screen as the IM kit opens it, hosting the app's fragment. */
    private static CuttConversationFragment openChat() {
        return openChat("chat-9");
    }

    private static CuttConversationFragment openChat(String targetId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RongIM.getInstance().startConversation(host, Conversation.ConversationType.PRIVATE, targetId, "Mei", null);
        ChattingRongCloundActivity screen = Robolectric.buildActivity(ChattingRongCloundActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return (CuttConversationFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    private static String lastRow(CuttConversationFragment chat) {
        ListView rows = (ListView) ((LinearLayout) chat.getView()).getChildAt(0);
        return ((TextView) rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)).getText().toString();
    }

    private static void type(CuttConversationFragment chat, String text) {
        ViewGroup bar = (ViewGroup) ((LinearLayout) chat.getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        ((Button) bar.getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void send(String targetId, String text) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(text)), null, null, null);
        ShadowLooper.idleMainLooper();
    }

    private static List<Message> history(String targetId) {
        List<Message> found = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        found.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        ShadowLooper.idleMainLooper();
        return found;
    }
}

/*
 * Robolectric tests that drive the app's chat list fragment and chat fragment through the IM
 * client. Users are signed in through the model, the login screen, a bind-phone screen or a web
 * page's sign-out, and lines are typed into the chat's input bar before the rows and the stored
 * history are read back. The chat screen is always built from the intent that the kit's
 * startConversation fires, so the fragment gets its target the way the app does. IM client state
 * outlives a single test, so the @After hook removes conversations by target id.
 * ShadowLooper.idleMainLooper follows each action so posted callbacks have run before asserting,
 * and waitFor is used for conditions that turn true later, such as RongCloudWrapper.inited.
 */
package com.dormevio.zhiyue.android.utils.im;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.wellatro.xarc.xbrid.XWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.picture.entity.LocalMedia;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeMeSuperMessage;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeHtmlWoAvatarMessage;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import app.api.ApiEndpoints;
import cn.dorvavia.R;
import jsbridge.RongImService;
import json.JsonParser;
import service.ServiceManager;

/**
 * The chat list and the chat screen of the IM kit as the app extends them, over the IM stand-in; a chat's lines go out as
 * the user signed in at the time, also when that user signs in from the open chat's prompt, and each user's chat holds
 * only the lines between that user and the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentsTest {

    /** The IM stand-in lives for the whole run: the conversations made here go again. */
    @After
    public void removeConversations() {
        // Each id here is a fixed target that tests below send to or open; removing them keeps one
        // test's rows from appearing in another test's chat list.
        for (String targetId : new String[]{"list-a", "list-b", "chat-9", "chat-10", "like-1"}) {
            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        }
        // Lets the removals' posted callbacks run before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatListLeavesOutTheFilteredAndOpensAChatWithItsColumn() throws Exception {
        connectedAs("13760000001");
        send("list-a", "hello");
        send("list-b", "spam");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CuttConversationListFragment list = new CuttConversationListFragment();
        list.setUri(Uri.parse("rong://cn.dorvavia/conversationlist?private=false"));
        // The listener returns true for rows to leave out: "list-b" starts with "list-" and is not
        // "list-a", so it is dropped, while "list-a" gives false and stays.
        list.setFilterListener((type, targetId) -> targetId.startsWith("list-") && !targetId.equals("list-a"));
        List<Integer> sizes = new ArrayList<>();
        // The listener gets the list size each time the list is refreshed, so its last value must
        // equal the adapter's final count.
        list.setNotifyListener(sizes::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        // Set after the fragment is committed and still found in the click's intent, so the
        // fragment reads it when a row is clicked, not when it is created.
        list.setClipId("clip-5");

        ListView rows = (ListView) list.getView();
        // findPosition gives -1 for a target with no row, which is how the filtered "list-b" is
        // checked below.
        int position = list.mAdapter.findPosition("list-a");
        assertEquals(-1, list.mAdapter.findPosition("list-b"));
        assertEquals(list.mAdapter.getCount(), (int) sizes.get(sizes.size() - 1));
        // Calls the fragment's click handler with the row's own view, as the ListView would.
        list.onItemClick(rows, rows.getAdapter().getView(position, null, rows), position, 0);

        // The chat intent carries the target in its URI query and the clip id and source as string
        // extras.
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("list-a", chat.getData().getQueryParameter("targetId"));
        assertEquals("clip-5", chat.getStringExtra("clipId"));
        assertEquals("conversationList", chat.getStringExtra("src"));
    }

    @Test
    public void aPictureSentShowsInItsChatAndTheChatListSaysSo() throws Exception {
        connectedAs("13760000011");
        send("list-a", "hello");
        // An 8x8 PNG in the cache dir, so the picker's answer below points at a real, decodable
        // file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CuttConversationFragment chat = openChat("list-b");
        waitFor(() -> RongCloudWrapper.inited);
        chat.onImageResult(List.of(new LocalMedia(picture.getPath(), "image/png"))); // the kit's picture picker's answer
        ShadowLooper.idleMainLooper();

        // Row 0 is the picture, since nothing else was sent to "list-b".
        View row = rows(chat).getAdapter().getView(0, null, rows(chat));
        assertTrue(row instanceof ImageView && ((ImageView) row).getDrawable() != null);
        CuttConversationListFragment list = conversationList();
        ListView conversations = (ListView) list.getView();
        // Each pair is a target and the expected summary of its latest line; a row's text ends
        // with a newline and then the summary, so endsWith checks only the summary.
        for (String[] latest : new String[][]{{"list-a", "hello"}, {"list-b", "[图片]"}}) {
            View line = list.mAdapter.getView(list.mAdapter.findPosition(latest[0]), null, conversations);
            assertTrue(((TextView) line).getText().toString().endsWith("\n" + latest[1]));
        }
    }

    @Test
    public void aChatOnceOpenedIsNoLongerCountedUnreadInTheChatList() throws Exception {
        // userId logs in over HTTP without changing the model's user, giving the receiver's id
        // before the receiver signs in.
        String me = userId("13760000013");
        connectedAs("13760000012");
        String friend = ZhiyueApplication.getInstance().getZhiyueModel().getUser().getId();
        // Sent as the friend, to the user who signs in next.
        send(me, "在吗");
        connectedAs("13760000013");
        // Opening the chat as the receiver is what must clear the unread count asserted below.
        openChat(friend);

        CuttConversationListFragment list = conversationList();
        assertEquals(0, list.mAdapter.getItem(list.mAdapter.findPosition(friend)).getUnReadMessageCount());
    }

    @Test
    public void superLikeInAChatListOpenedBeforeAnyChatOpensTheLikeList() throws Exception {
        connectedAs("13760000002");
        // A custom message whose content is JSON bytes, sent directly through the client as the
        // signed-in user.
        RongIMClient.getInstance().sendMessage(Message.obtain("like-1", Conversation.ConversationType.PRIVATE,
                new CustomizeDatingLikeMeSuperMessage("{\"content\":\"hi\"}".getBytes())), null, null, null);
        ShadowLooper.idleMainLooper();
        // A fresh list, with no chat opened during this test.
        CuttConversationListFragment list = conversationList();

        ListView rows = (ListView) list.getView();
        int position = list.mAdapter.findPosition("like-1");
        // Clicking a super-like row starts the like list screen, not a chat.
        list.onItemClick(rows, rows.getAdapter().getView(position, null, rows), position, 0);
        assertEquals(JiaoYouLikeListActivity.class.getName(), shadowOf(list.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anHtmlMessageShowsWithoutRunningItsScript() throws Exception {
        connectedAs("13760000017");
        // The "extra" field is itself a JSON string, escaped inside the outer JSON, that holds the
        // HTML under "html".
        RongIMClient.getInstance().sendMessage(Message.obtain("chat-9", Conversation.ConversationType.PRIVATE,
                new CustomizeHtmlWoAvatarMessage("{\"extra\":\"{\\\"html\\\":\\\"<b>hi</b>\\\"}\"}".getBytes())), null, null, null);
        CuttConversationFragment chat = openChat("chat-9");
        // Waits for both the connection and the single stored message to load into the rows.
        waitFor(() -> RongCloudWrapper.inited && rows(chat).getAdapter().getCount() == 1);
        View row = rows(chat).getAdapter().getView(0, null, rows(chat));
        // The HTML row renders into the app's web view with JavaScript switched off.
        assertFalse(((JsWebView) row.findViewById(R.id.ichm_wv_content)).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void unansweredChatStopsAtTheMostMessagesAllowed() throws Exception {
        // Only the model is signed in; nothing here connects the IM, so the fragment's host is
        // what brings the connection up.
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13700000071", "code", "1234");
        // The fragment takes its target from the host activity's intent, here a URI with the
        // targetId query parameter.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.dorvavia/conversation/private?targetId=chat-9"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, open).setup().get();
        CuttConversationFragment chat = new CuttConversationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        // Limit set after the fragment is committed: with 2, the first two lines go out and the
        // third is refused.
        chat.setMaxSendMessageNoReply(2);
        waitFor(() -> RongCloudWrapper.inited);

        for (String text : new String[]{"one", "two", "three"}) {
            type(chat, text);
        }

        // Exactly two lines are stored, and the refusal shows as the latest toast.
        waitFor(() -> history("chat-9").size() == 2);
        assertEquals("发送条数已达上限，等等对方回复吧～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneUserSendsAndAWeChatUserSendsOnceItBindsAPhone() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13700000072", "code", "1234");
        CuttConversationFragment chat = openChat();
        waitFor(() -> RongCloudWrapper.inited);
        type(chat, "see you at six");
        assertEquals("see you at six", lastRow(chat));

        // The "wx" connect sign-in gives a user with no phone, whose typed line is not sent but
        // starts the bind screen.
        model.signIn(ApiEndpoints.authConnectUrl("wx", "", ""), "unionid", "wx-chat", "name", "Mei");
        chat = openChat();
        waitFor(() -> RongCloudWrapper.inited);
        type(chat, "hello");
        assertEquals(0, rows(chat).getAdapter().getCount());
        // The bind screen is built from the intent the chat started, so finishing it returns to
        // the same chat.
        VipBindPhoneActivity bind = Robolectric.buildActivity(VipBindPhoneActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_vip_login_phone)).setText("13700000073");
        ((EditText) bind.findViewById(R.id.et_vip_login_code)).setText("1234");
        bind.findViewById(R.id.btn_vip_login_submit).performClick();
        // Waits for the bind screen to finish before the same chat fragment is used again.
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
            // Request code 5; the sign-in screen's intent is then read from the caller as one
            // started for a result.
            VipLoginActivity.startForResult(caller, 5);
            signIn(shadowOf(caller).getNextStartedActivityForResult().intent, phone);
            // Read after sign-in, so each round compares against that round's user.
            String me = model.getUser().getId();
            CuttConversationFragment chat = openChat("chat-10");
            waitFor(() -> RongCloudWrapper.inited);
            type(chat, "from " + phone);

            // In the second round, get(0) must be the second user's line even though the first
            // round's line is still stored under "chat-10".
            assertEquals(me, history("chat-10").get(0).getSenderUserId());
            ListView rows = (ListView) ((LinearLayout) chat.getView()).getChildAt(0);
            // The last row's UIMessage carries the sender id checked below.
            UIMessage row = (UIMessage) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
            assertEquals("from " + phone, lastRow(chat));
            assertEquals(me, row.getSenderUserId());

            // Signing out through the page must leave the model anonymous before the next round
            // signs in.
            signOutOnAPage();
            assertTrue(model.isUserAnonymous());
        }
    }

    @Test
    public void aChatOpenAcrossASignOutSendsAsTheUserWhoSignsInFromItsPrompt() throws Exception {
        // The friend's id is fetched without signing the friend in.
        String friend = userId("13760000005");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // signIn returns the signed-in user, whose id is kept to check the friend's side later.
        String first = model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13760000003", "code", "1234").getId();
        ActivityController<ChattingRongCloundActivity> screen = chatScreen(
                Robolectric.buildActivity(FragmentActivity.class).setup().get(), friend);
        CuttConversationFragment chat = fragment(screen);
        waitFor(() -> RongCloudWrapper.inited);
        type(chat, "from the first");

        // away from the chat, the first user signs out on a page; back in it, the guest's line asks for a sign-in
        screen.pause().stop();
        // Run while the chat screen is stopped, so the chat only learns of it when it restarts and
        // resumes.
        signOutOnAPage();
        screen.restart().resume();
        ShadowLooper.idleMainLooper();
        // After the sign-out, the first user's line no longer shows in the still-open chat.
        assertEquals(0, rows(chat).getAdapter().getCount());
        String second = signInFromThePrompt(screen, chat, "13760000004");
        type(chat, "from the second");

        // The chat shows only the second user's line; the first user's line does not carry over.
        assertEquals(1, rows(chat).getAdapter().getCount());
        assertEquals("from the second", lastRow(chat));
        assertEquals(second, history(friend).get(0).getSenderUserId());
        // The second user's stored history with the friend holds exactly that one line.
        assertEquals(1, history(friend).size());

        // the friend has each line in the chat with its sender, and none of the other's
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13760000005", "code", "1234");
        // Opening one chat as the friend brings the IM connection up before the loop opens each
        // chat.
        openChat(first);
        waitFor(() -> RongCloudWrapper.inited);
        // Each pair is a sender id and that sender's line; each chat must hold exactly one row,
        // from that sender.
        for (String[] line : new String[][]{{first, "from the first"}, {second, "from the second"}}) {
            CuttConversationFragment received = openChat(line[0]);
            assertEquals(1, rows(received).getAdapter().getCount());
            assertEquals(line[1], lastRow(received));
            assertEquals(line[0], ((UIMessage) rows(received).getAdapter().getItem(0)).getSenderUserId());
        }
    }

    @Test
    public void aGuestOpeningAChatFromAPageSendsAsTheUserWhoSignsInFromItsPrompt() throws Exception {
        String friend = userId("13760000007");
        ServiceManager.getInstance().register(RongImService.TAG, new RongImService()); // as AppBootstrap.initApp registers it
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XWebView webView = new XWebView(page);
        page.setContentView(webView);
        ((XWebView.Bridge) shadowOf(webView).getJavascriptInterface(XWebView.BRIDGE_NAME)).postMessage("{\"seq\":\"1\","
                + "\"name\":\"IMService\",\"action\":\"startPrivateChattingNew\",\"params\":{\"targetId\":\"" + friend + "\"},\"options\":{}}");
        // Lets the bridge handle the message and start the chat screen from the page.
        ShadowLooper.idleMainLooper();
        ActivityController<ChattingRongCloundActivity> screen = Robolectric.buildActivity(ChattingRongCloundActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        CuttConversationFragment chat = fragment(screen);

        String me = signInFromThePrompt(screen, chat, "13760000006");
        type(chat, "hi there");

        assertEquals("hi there", lastRow(chat));
        assertEquals(me, history(friend).get(0).getSenderUserId());
    }

    @Test
    public void linesSentBeforeShowOnceTheOpenChatConnectsAUserWithNoImTokenYet() throws Exception {
        // The receiver's id is fetched without signing in, so no IM token exists for this user
        // yet.
        String me = userId("13760000015");
        connectedAs("13760000014");
        String friend = ZhiyueApplication.getInstance().getZhiyueModel().getUser().getId();
        send(me, "早上好");
        // Signs in through the model only; the IM connects when the chat opens, and the earlier
        // line must then load.
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13760000015", "code", "1234");
        CuttConversationFragment chat = openChat(friend);
        waitFor(() -> RongCloudWrapper.inited && rows(chat).getAdapter().getCount() == 1);
        assertEquals("早上好", lastRow(chat));
    }

    @Test
    public void aLineTypedWhileTheImRefusesTheConnectionStaysTypedAndTheUserIsTold() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13760000008", "code", "1234");
        ZhiyueApplication.getInstance().setRongToken("expired"); // a token the IM no longer takes, kept from before
        CuttConversationFragment chat = openChat("chat-11");
        ShadowLooper.idleMainLooper();
        // With the IM refusing the token, the line is not sent: no row appears, the input keeps
        // its text and a toast is shown.
        type(chat, "lost");
        assertEquals(0, rows(chat).getAdapter().getCount());
        assertEquals("lost", ((EditText) ((ViewGroup) ((LinearLayout) chat.getView()).getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("消息发送失败：网络不可用", ShadowToast.getTextOfLatestToast());
    }

    /** Types a line as the guest: its prompt opens the sign-in, where the user signs in; back in the chat, the IM connects. */
    private static String signInFromThePrompt(ActivityController<ChattingRongCloundActivity> screen,
                                              CuttConversationFragment chat, String phone) throws Exception {
        // As a guest, the typed line is not sent and the chat starts the sign-in screen instead.
        type(chat, "a guest's line");
        assertEquals(0, rows(chat).getAdapter().getCount());
        Intent prompt = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), prompt.getComponent().getClassName());
        // The chat screen is stopped while the sign-in screen is in front, then restarted and
        // resumed so the fragment sees the new user and connects.
        screen.pause().stop();
        signIn(prompt, phone);
        screen.restart().resume();
        waitFor(() -> RongCloudWrapper.inited);
        // Returns the id of the user who has just signed in.
        return ZhiyueApplication.getInstance().getZhiyueModel().getUser().getId();
    }

    private static void signIn(Intent opened, String phone) throws Exception {
        // Fills the login screen opened by the given intent with the phone and code "1234",
        // submits, and waits until the screen finishes.
        VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class, opened).setup().get();
        ((EditText) login.findViewById(R.id.et_vip_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_vip_login_code)).setText("1234");
        login.findViewById(R.id.btn_vip_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    /** The page's sign-out, as the app's web view runs it. */
    private static void signOutOnAPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsWebView page = new JsWebView(host);
        page.setWebViewClient(new JsWebView.JsWebViewClient());
        page.loadUrl(ApiEndpoints.appBaseUrl() + "page.html");
        // The logout URL goes through the app's web view client, as a link tapped on the page
        // would, and the host finishing marks the sign-out's end.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://app.example/jsapi/logout");
        waitFor(host::isFinishing);
    }

    /** Signed in, with the IM connected as the app connects it. */
    private static void connectedAs(String phone) throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", phone, "code", "1234");
        // Connects the IM for the user just signed in, as the app does.
        RongCloudWrapper.init(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> RongCloudWrapper.inited);
    }

    private static String userId(String phone) throws Exception {
        // Logs in over HTTP only and reads the userId field, leaving the model's signed-in user
        // unchanged.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "1234")))
                .getString("userId");
    }

    /** The chat screen as the IM kit opens it, hosting the app's fragment. */
    private static CuttConversationFragment openChat() {
        return openChat("chat-9");
    }

    private static CuttConversationFragment openChat(String targetId) {
        // Builds a bare host activity to start the conversation from.
        return fragment(chatScreen(Robolectric.buildActivity(FragmentActivity.class).setup().get(), targetId));
    }

    /** The chat list of private and group chats, shown in a screen of its own. */
    public static CuttConversationListFragment conversationList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CuttConversationListFragment list = new CuttConversationListFragment();
        list.setUri(Uri.parse("rong://cn.dorvavia/conversationlist?private=false"));
        // commitNow, then idling, so the list has loaded its rows before it is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static ActivityController<ChattingRongCloundActivity> chatScreen(Activity from, String targetId) {
        // The kit fires its chat intent from the given activity; the chat screen is then built
        // from that intent.
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, targetId, "Mei", null);
        return Robolectric.buildActivity(ChattingRongCloundActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static CuttConversationFragment fragment(ActivityController<ChattingRongCloundActivity> screen) {
        // The chat fragment is the first fragment in the chat screen's manager.
        return (CuttConversationFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static ListView rows(CuttConversationFragment chat) {
        // The fragment's view is a LinearLayout whose child 0 is the message list and child 1 the
        // input bar; type and lastRow depend on this layout too.
        return (ListView) ((LinearLayout) chat.getView()).getChildAt(0);
    }

    private static String lastRow(CuttConversationFragment chat) {
        ListView rows = rows(chat);
        // Reads the last row's text, so it is used only once at least one text row exists.
        return ((TextView) rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)).getText().toString();
    }

    private static void type(CuttConversationFragment chat, String text) {
        // In the input bar, child 0 is the EditText and child 1 the send button.
        ViewGroup bar = (ViewGroup) ((LinearLayout) chat.getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        ((Button) bar.getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void send(String targetId, String text) {
        // Sent through the client directly as the signed-in user, without any chat fragment.
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(text)), null, null, null);
        ShadowLooper.idleMainLooper();
    }

    private static List<Message> history(String targetId) {
        List<Message> found = new ArrayList<>();
        // Asks for up to 20 messages, passing -1 as the message id; the result is read only after
        // idling the main looper.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // found is filled by the callback; onError leaves it empty, so a failure
                        // reads as no history.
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

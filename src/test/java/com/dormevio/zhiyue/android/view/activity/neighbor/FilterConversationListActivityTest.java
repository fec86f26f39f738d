/*
 * Checks that the assistant's filtered conversation list, opened for the transactionInfo column,
 * keeps only chats whose target the backend registers as a public account of that column. The test
 * registers two accounts to different columns, signs in, waits for the IM wrapper to connect, and
 * sends one message to each of three targets, then opens the screen and polls its list. An @After
 * step removes the three conversations so later tests do not see them.
 */
package com.dormevio.zhiyue.android.view.activity.neighbor;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import backend.BackendServer;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/** The message list of one assistant: only the chats of the public accounts of that column stay in it. */
@RunWith(RobolectricTestRunner.class)
public class FilterConversationListActivityTest {

    @After
    public void removeConversations() {
        // These ids must match the targets the test sends to, or their conversations would outlive
        // the test.
        for (String targetId : new String[]{"mp-trade", "mp-friends", "u-9"}) {
            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        }
        // Runs the queued main-thread work so the removals are handled before the next test
        // starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tradeAssistantListKeepsOnlyTheTradeAccountsChats() throws Exception {
        // One account per column; u-9 is registered to no column, so it must be filtered out as
        // well.
        saveAccount("mp-trade", "transactionInfo");
        saveAccount("mp-friends", "friendsInfo");
        // the user's IM connected, as the app connects it
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13760000009", "code", "1234");
        // init is asynchronous; RongCloudWrapper.inited is polled before any message is sent.
        RongCloudWrapper.init(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> RongCloudWrapper.inited);
        for (String from : new String[]{"mp-trade", "mp-friends", "u-9"}) {
            // Each send opens a private conversation with that target; no callbacks are needed.
            RongIMClient.getInstance().sendMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE,
                    TextMessage.obtain("hi from " + from)), null, null, null);
        }
        // Drains the main looper so the send results arrive before the screen reads its
        // conversations.
        ShadowLooper.idleMainLooper();

        // param selects the column to filter by; title becomes the header text.
        Intent open = new Intent().putExtra("param", "transactionInfo").putExtra("title", "交易助手");
        FilterConversationListActivity screen = Robolectric.buildActivity(FilterConversationListActivity.class, open).setup().get();
        ListView rows = findList(screen.findViewById(R.id.fzm_msg_container));

        // Waits until the trade account's row is present and is the only row, which excludes both
        // mp-friends and u-9.
        waitFor(() -> ((ConversationListAdapter) rows.getAdapter()).findPosition("mp-trade") >= 0
                && rows.getAdapter().getCount() == 1);
        assertEquals(-1, ((ConversationListAdapter) rows.getAdapter()).findPosition("u-9"));
        // For the transactionInfo column the screen's page field must read dealmessage.
        assertEquals("dealmessage", screen.page);
        assertEquals("交易助手", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
    }

    /**
     * Depth-first search in child order; returns the first ListView found, or null if there is
     * none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes the user a public account of the column, as the server's own records keep it. */
    private static void saveAccount(String userId, String columnType) throws Exception {
        // Values are joined into the query unencoded, so ids and column names must already be
        // URL-safe.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.current().url()
                + "api/mp/save?id=" + userId + "&columnType=" + columnType + "&name=" + userId).openConnection();
        // getResponseCode sends the request; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}

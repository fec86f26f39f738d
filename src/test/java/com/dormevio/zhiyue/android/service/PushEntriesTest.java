/*
 * Feeds pushes into the app the way each phone maker's SDK would. The Oppo and Huawei entry
 * activities get a "payload" JSON extra, the vivo and Xiaomi receivers get SDK message objects,
 * and the Honor, Huawei and Xiaomi token callbacks get new tokens. Tapped pushes are checked in
 * the process-wide PushQueue, which the @Before method drains first, and through the next activity
 * the application started. The link-and-article test follows a launch through the screen it names
 * to FixNavActivity and then to whatever that opens. The token tests poll PushTokenUtils until the
 * push type switches.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import app.api.ApiEndpoints;
import app.config.HuaweiPushToken;
import app.config.PushTokenUtils;
import app.json.PushQueue;
import cn.dorvavia.R;
import cn.dorvavia.wxapi.WXEntryActivity;
import cn.dorvavia.wxapi.WeChatEntryTest;
import json.JsonParser;

/** The phone makers' push entries: a tapped push reaches the app's push queue and brings the app to the front. */
@RunWith(RobolectricTestRunner.class)
public class PushEntriesTest {
    private Application app;

    @Before
    public void emptyQueue() {
        app = RuntimeEnvironment.getApplication();
        // PushQueue is one shared instance, so anything left from start-up or an earlier test
        // would be what poll() returns below.
        while (PushQueue.getInstance().poll() != null) {
            // drop what start-up queued
        }
    }

    @Test
    public void oppoEntryQueuesThePayloadAndFinishes() {
        // The payload carries a title and a nested appData block, and only the title is checked
        // once it is queued.
        Intent intent = new Intent(app, OppoEntryMessageActivity.class)
                .putExtra("payload", "{\"title\":\"停水通知\",\"appData\":{\"trace\":{\"oc\":\"7\"}}}");
        Activity screen = Robolectric.buildActivity(OppoEntryMessageActivity.class, intent).create().get();

        assertTrue(screen.isFinishing());
        assertEquals("停水通知", PushQueue.getInstance().poll().getTitle());
        // Besides queueing, the entry starts an activity to bring the app forward.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void oppoEntryStartedWithNoExtrasJustFinishes() {
        // Without a "payload" extra, the entry still finishes but queues nothing.
        Activity screen = Robolectric.buildActivity(OppoEntryMessageActivity.class,
                new Intent(app, OppoEntryMessageActivity.class)).create().get();

        assertTrue(screen.isFinishing());
        assertNull(PushQueue.getInstance().poll());
    }

    @Test
    public void huaweiEntryQueuesItsOwnPayload() {
        Intent intent = new Intent(app, HuaWeiEntryMessageActivity.class).putExtra("payload", "{\"title\":\"社区公告\",\"type\":3}");
        Activity screen = Robolectric.buildActivity(HuaWeiEntryMessageActivity.class, intent).create().get();

        assertTrue(screen.isFinishing());
        PushVO push = PushQueue.getInstance().poll();
        assertEquals("社区公告", push.getTitle());
        assertEquals(3, push.getType());
        // A second poll returning null shows exactly one push was queued.
        assertNull(PushQueue.getInstance().poll());
    }

    @Test
    public void vivoClickBeforeStartUpEndsWaitsForIt() {
        // An atomicCount of 0 stands for an app whose start has not finished, so the click is held
        // back instead of queued.
        ZhiyueApplication.getInstance().atomicCount.set(0);
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.getParams().put("payload", "{\"title\":\"快递到了\"}");
        VivoReceiver receiver = new VivoReceiver();

        receiver.onNotificationMessageClicked(app, message);
        assertNull(PushQueue.getInstance().poll());

        // Once start is marked done, AppInitManager runs the held task and idling the main looper
        // runs what it posted, so the push now reaches the queue.
        ZhiyueApplication.getInstance().atomicCount.set(1);
        AppInitManager.getInstance().runTasks();
        ShadowLooper.idleMainLooper();
        assertEquals("快递到了", PushQueue.getInstance().poll().getTitle());
    }

    @Test
    public void tappedXiaomiPushesOfTheAppAndOfTheImAreQueuedAndOpenTheApp() {
        ZhiyueApplication.getInstance().initState.set(1);
        MiPushBroadcastReceiver receiver = new MiPushBroadcastReceiver();
        MiPushMessage own = new MiPushMessage();
        // The push's content is written straight into the message's "content" field.
        ReflectionHelpers.setField(own, "content", "{\"title\":\"停电通知\",\"type\":3}");
        // The "from_app_self" extra marks the app's own push. The second message lacks it and
        // carries IM sender fields, and it is queued with type 1.
        own.getExtra().put("from_app_self", "1");
        MiPushMessage im = new MiPushMessage();
        ReflectionHelpers.setField(im, "content", "{\"fromUserId\":\"u-9\",\"fromUserName\":\"Lin\",\"content\":\"hi\"}");

        receiver.onNotificationMessageClicked(app, own);
        receiver.onNotificationMessageClicked(app, im);
        // Idling the main looper runs work the receiver posted. The queue then holds the app's
        // push first and the IM push second, in click order.
        ShadowLooper.idleMainLooper();

        assertEquals("停电通知", PushQueue.getInstance().poll().getTitle());
        assertEquals(1, PushQueue.getInstance().poll().getType());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTappedPushOpensItsArticleOrElseItsLinkOverTheMainScreen() throws Exception {
        // The article is created at the backend by a signed-in author, and the answer's "id" is
        // what WeChat hands back below.
        JSONObject author = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000061", "code", "0000")));
        String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                "title", "周五停水", "text", "上午九点起", "clipId", "20001"))).getString("id");
        // Privacy is agreed and start is marked done, so the entries go straight on to open
        // screens instead of waiting.
        ZhiyueApplication.getInstance().setPrivacyAgreed(true);
        ZhiyueApplication.getInstance().atomicCount.set(1);
        // WeChat opens the app for the article
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        WXAppExtendObject article = new WXAppExtendObject();
        // extInfo carries the article id for WXEntryActivity to open.
        article.extInfo = id;
        req.message = new WXMediaMessage(article);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        Robolectric.buildActivity(WXEntryActivity.class, WeChatEntryTest.fromWeChat(WXEntryActivity.class, bundle)).setup();
        ArticleForumActivity opened = Robolectric.buildActivity(ArticleForumActivity.class,
                openedOverTheMainScreen(shadowOf(app).getNextStartedActivity())).setup().get();
        TextView title = opened.findViewById(R.id.tv_caf_title);
        // The title arrives after a backend fetch, so it is polled for rather than read at once.
        waitFor(() -> "周五停水".contentEquals(title.getText()));

        // a phone maker's push naming a link, tapped
        Robolectric.buildActivity(OppoEntryMessageActivity.class, new Intent(app, OppoEntryMessageActivity.class).putExtra("payload",
                "{\"title\":\"社区公告\",\"link\":\"[{\\\"url\\\":\\\"https://example.org/notice\\\"}]\"}")).create();
        // The "link" field is a JSON array string whose entry's "url" ends up as the "url" extra
        // of the browser screen opened over the main screen.
        Intent browser = openedOverTheMainScreen(shadowOf(app).getNextStartedActivity());
        assertEquals(SimpleBorwser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.org/notice", browser.getStringExtra("url"));
    }

    /** The launch as the launcher screen takes it, on to the main screen: the screen opened over that. */
    private Intent openedOverTheMainScreen(Intent launch) throws Exception {
        // The launch intent names an activity class, which is loaded and set up so it can move on
        // toward the main screen.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent main = null;
        // This loops up to 100 times, sleeping 50 ms and idling the main looper for 100 ms, until
        // the next started activity is FixNavActivity. getNextStartedActivity consumes each
        // intent, so screens started on the way are dropped.
        for (int i = 0; i < 100 && (main == null || !FixNavActivity.class.getName().equals(main.getComponent().getClassName())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main = shadowOf(app).getNextStartedActivity();
        }
        Robolectric.buildActivity(FixNavActivity.class, main).setup();
        // Whatever FixNavActivity starts during setup is the screen the push opened.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void honorAndHuaweiTokensAreKeptAndSentUnderTheirPushTypes() throws Exception {
        HonorMessagePushService honor = Robolectric.buildService(HonorMessagePushService.class).create().get();
        honor.onNewToken("honor-token");
        // The Honor token is kept in a static field of the service as well as sent.
        assertEquals("honor-token", HonorMessagePushService.token);
        // The push types are "7" for Honor, "3" for Huawei and "2" for Xiaomi, and each time the
        // kept token must follow the type.
        waitForPushType("7");
        assertEquals("honor-token", PushTokenUtils.getToken());

        HuaWeiHMSPushService huawei = Robolectric.buildService(HuaWeiHMSPushService.class).create().get();
        // An empty token first, then a real one: the real one is what ends up kept and sent.
        huawei.onNewToken("");
        huawei.onNewToken("hw-token");
        assertEquals("hw-token", HuaweiPushToken.token);
        waitForPushType("3");
        assertEquals("hw-token", PushTokenUtils.getToken());
    }

    @Test
    public void xiaomiRegistrationSendsTheTokenUnderItsPushType() throws Exception {
        MiPushCommandMessage message = new MiPushCommandMessage();
        // A "register" command whose first argument is the token is what the receiver takes as a
        // registration result.
        ReflectionHelpers.setField(message, "command", "register");
        message.getCommandArguments().add("mi-token");

        new MiPushBroadcastReceiver().onReceiveRegisterResult(app, message);

        waitForPushType("2");
        assertEquals("mi-token", PushTokenUtils.getToken());
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, then asserts, so a timeout fails with the
     * expected and actual types.
     */
    private static void waitForPushType(String type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.equals(PushTokenUtils.getPushType()); i++) {
            Thread.sleep(50);
        }
        assertEquals(type, PushTokenUtils.getPushType());
    }
}

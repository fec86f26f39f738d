/*
 * Checks that server notices posted on the shared EventBus become web popups, but only for the
 * controller's column. The first two tests build a CmsNotifyController for column 20003 on a plain
 * activity. They post NotifyDataHolder events directly, idle the main looper so delivery runs, and
 * then count the controller's popups. The third starts the real WelvivoMainActivity, sends the
 * notice as a chat command message, and checks the screen's own controller after a pause and
 * resume.
 */
package cms.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.live.model.NotifyDataHolder;
import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import json.JsonParser;

/** The server's notices on the bus, shown as a web page popup over the column they are for. */
@RunWith(RobolectricTestRunner.class)
public class CmsNotifyTest {

    /**
     * Only clip, page and url vary; height is 30% of the screen, and the top and bottom offsets
     * are 0.
     */
    private static NotifyDataHolder notice(String clip, String page, String url) throws Exception {
        NotifyDataHolder holder = new NotifyDataHolder();
        holder.setNotifyData(JsonParser.parse("{\"clip\":\"" + clip + "\",\"page\":\"" + page + "\",\"url\":\"" + url
                + "\",\"height\":\"30%\","
                + "\"base\":\"screen\",\"top\":\"0\",\"bottom\":\"0\"}", NotifyDataMeta.class));
        return holder;
    }

    @Test
    public void aNoticeForTheColumnPopsUpItsPageAndOneForAnotherColumnDoesNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bound to column 20003 on the welvivo screen.
        CmsNotifyController controller = new CmsNotifyController(activity, "welvivo", "20003");
        // A notice whose page is all still shows while the current page is jobResume.
        controller.setCurrentPage("jobResume");

        EventBus.getDefault().post(notice("20001", "all", "http://127.0.0.1/notice/1"));
        // Delivery reaches the controller through the main looper, so nothing is counted until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // 20001 is not the controller's column, so no popup is kept.
        assertEquals(0, controller.popups.size());

        EventBus.getDefault().post(notice("20003", "all", "http://127.0.0.1/notice/2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.popups.size());
        CmsNotifyPopup popup = controller.popups.get(0);
        assertTrue(popup.isShowing());
        // The popup's web view loads the notice's url unchanged.
        assertEquals("http://127.0.0.1/notice/2", shadowOf(popup.webView).getLastLoadedUrl());
        controller.release();
    }

    @Test
    public void aNoticeWithNoPlaceOnTheScreenIsNotKept() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CmsNotifyController controller = new CmsNotifyController(activity, "welvivo", "20003");
        NotifyDataHolder holder = new NotifyDataHolder();
        // Same as a showing notice except that top and bottom are empty strings; with no
        // placement, the controller keeps no popup.
        holder.setNotifyData(JsonParser.parse("{\"clip\":\"20003\",\"page\":\"all\",\"url\":\"http://127.0.0.1/notice/4\","
                + "\"height\":\"30%\",\"base\":\"screen\",\"top\":\"\",\"bottom\":\"\"}", NotifyDataMeta.class));

        EventBus.getDefault().post(holder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.popups.size());
        // Released like the controller in the first test.
        controller.release();
    }

    @Test
    public void aChatNoticePopsOnTheJobsScreenAfterAResume() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the caller; the screen is built from that recorded
        // intent below.
        WelvivoMainActivity.start(caller, "20003");
        ActivityController<WelvivoMainActivity> screen = Robolectric.buildActivity(WelvivoMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // The notice arrives after the screen has been paused and resumed, so this path is part of
        // what is checked.
        screen.pause().resume();

        // the notice comes as the chat's command message
        String data = "{\"clip\":\"20003\",\"page\":\"all\",\"url\":\"http://127.0.0.1/notice/3\",\"height\":\"30%\","
                + "\"base\":\"screen\",\"top\":\"0\",\"bottom\":\"0\"}";
        // The chat command named notify carries the same JSON as the holders above; the screen
        // turns it into a notice for its controller.
        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(Message.obtain("server",
                Conversation.ConversationType.PRIVATE, CommandMessage.obtain("notify", data)), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's controller is reached through getWelvivoManController's statsHelper field.
        CmsNotifyController notices = screen.get().getWelvivoManController().statsHelper;
        assertEquals(1, notices.popups.size());
        assertTrue(notices.popups.get(0).isShowing());
    }
}

/*
 * Shows each live-room dialog on a plain Robolectric activity and drives it the way a user would:
 * buttons are pressed with performClick, and timed behaviour is moved on by idling the main looper
 * for a set number of seconds. Listeners append to the shared calls list, so an expected list
 * shows both which callbacks fired and in what order. One test shows every dialog at once and
 * checks the layout of each through assertViewsApart. Builder-made chatroom dialogs are read
 * through their layout ids rather than fields.
 */
package app.live.dialog;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomInviteDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomToastDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomUserInfoDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.LiveRoomAlertDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.LiveRoomSettingUserNumDialog;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveSignTimesResponse;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveSignView;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;
import liveroom.Stream;

/** The live rooms' dialogs, shown on an activity as the room screens show them. */
@RunWith(RobolectricTestRunner.class)
public class LiveDialogsTest {

    /**
     * Rebuilt in setUp, so every test shows its dialogs on a new activity.
     */
    private Activity activity;
    /**
     * JUnit makes a new instance per test, so this list starts empty each time and expected lists
     * compare against all of it.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fills only id, nickname, sex and region; the tests pass sex 1 or 2 and never assert on it.
     */
    private static LiveUserBean user(String id, String nickname, int sex, String region) {
        LiveUserBean user = new LiveUserBean();
        user.setUserId(id);
        user.setNickname(nickname);
        user.setSex(sex);
        user.setRegion(region);
        return user;
    }

    @Test
    public void beKickedClosesFromItsOkButton() {
        BeKickedDialog dialog = new BeKickedDialog(activity);
        dialog.show();
        // Pressing ok must dismiss the dialog.
        dialog.okButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeRoomConfirmTellsTheListenerAndWaitDoesNot() {
        // Two separate dialogs: the one left by the wait button must add nothing, so the single
        // "close" entry comes from the confirm view.
        CloseRoomDialog wait = new CloseRoomDialog(activity);
        wait.setListener(() -> calls.add("close"));
        wait.show();
        wait.waitAudienceButton.performClick();
        CloseRoomDialog confirm = new CloseRoomDialog(activity);
        confirm.setListener(() -> calls.add("close"));
        confirm.show();
        confirm.confirmCloseView.performClick();
        assertEquals(List.of("close"), calls);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void invitedShowsTheHostAndCountsDownToClosing() {
        InvitedDialog dialog = new InvitedDialog(activity);
        dialog.show();
        // Bound after show; the counts below are traced from this moment.
        dialog.bindUser(user("u1", "Host", 2, "Riverside"), 3);
        assertEquals("Riverside", dialog.areaView.getText().toString());
        assertTrue(dialog.masterTipView.getText().toString().contains("Host"));
        // After three seconds the accept button reads 7s, so the countdown runs ten seconds in
        // all; ten more seconds takes it past zero and the dialog closes itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("接受（7s）", dialog.agreeButton.getText().toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void authTipsShowsTheGivenText() {
        LiveAuthTipsDialog dialog = new LiveAuthTipsDialog(activity, "Under review", R.drawable.live_auth_tips_deny);
        dialog.show();
        // The given string becomes the title; the drawable only picks the picture.
        assertEquals("Under review", dialog.authTitle.getText().toString());
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void roomTypeReportsTheTypeTappedLast() {
        List<UserConsole.RoomEnum> chosen = new ArrayList<>();
        LiveRoomTypeDialog dialog = new LiveRoomTypeDialog(activity);
        dialog.setListener(chosen::add);
        dialog.show();
        // Audio is tapped and then start pressed, so the listener hears AUDIO exactly once.
        dialog.audioRoomView.performClick();
        dialog.startLiveButton.performClick();
        assertEquals(List.of(UserConsole.RoomEnum.AUDIO), chosen);
    }

    @Test
    public void signMarksTheSignedDaysAndTodayFromTheRewardsFile() {
        GetLiveSignTimesResponse response = new GetLiveSignTimesResponse();
        GetLiveSignTimesResponse.DataBean data = new GetLiveSignTimesResponse.DataBean();
        // With count 2, the view at index 2, the third, is today: it reads 第3天 and the button
        // still shows the not-signed text.
        data.setCount(2);
        response.setData(data);
        LiveSignDialog dialog = new LiveSignDialog(activity, response);
        dialog.setListener(() -> calls.add("sign"));
        dialog.show();
        LiveSignView today = dialog.signViews.get(2);
        assertEquals("第3天", ((TextView) today.findViewById(R.id.tv_sign_day)).getText().toString());
        assertEquals(activity.getString(R.string.live_not_sign), dialog.liveSignButton.getText().toString());
        dialog.liveSignButton.performClick();
        assertEquals(List.of("sign"), calls);
    }

    @Test
    public void userInfoOffersTheHostTheInviteAndKickOut() {
        List<String> kicked = new ArrayList<>();
        LiveUserInfoDialog dialog = new LiveUserInfoDialog(activity);
        dialog.setListener(new LiveUserInfoDialog.UserActionListener() {
            @Override
            public void onPositiveBtnClick(String userId) {
            }

            @Override
            public void onKitoutBtnClick(String userId) {
                kicked.add(userId);
            }

            @Override
            public void onAgreeBtnClick(String userId, int time) {
            }
        });
        dialog.show();
        // With three false flags and the MASTER role, the positive button is visible and kick-out
        // reports the bound user's id.
        dialog.bindUser(user("u7", "Viewer", 1, "Hill"), false, false, false, UserConsole.RoleEnum.MASTER);
        assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
        dialog.kitoutButton.performClick();
        assertEquals(List.of("u7"), kicked);
    }

    @Test
    public void warnAutoConfirmsAfterThreeSeconds() {
        List<Boolean> confirmed = new ArrayList<>();
        // With true and a listener, three idle seconds are enough for the listener to get true
        // once.
        LiveWarnDialog dialog = new LiveWarnDialog(activity, true, "Keep the room friendly", confirmed::add);
        dialog.show();
        assertEquals("Keep the room friendly", dialog.contentView.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of(true), confirmed);
    }

    @Test
    public void warnClosesWhenItAutoConfirms() {
        // A null listener: the auto-confirm after three seconds must still close the dialog
        // without failing.
        LiveWarnDialog dialog = new LiveWarnDialog(activity, true, "请文明直播", null);
        dialog.show();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    /** The shown views of a tree that a user reads (a text, a picture) or taps. */
    private static void readOrTapped(View view, List<View> found) {
        // A hidden or zero-sized view is skipped together with all its children, since the return
        // comes before the recursion.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // && binds tighter than ||, so each instanceof pairs with its own check: any clickable
        // view, a TextView with text, or an ImageView with a drawable.
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            found.add(view);
        }
        // Containers are walked whether or not they were counted themselves.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                readOrTapped(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Each view that a user reads or taps lies inside the dialog's window and apart from the others. */
    private static void assertViewsApart(Dialog dialog) {
        List<View> views = new ArrayList<>();
        // The search starts at the content root, so the window's own decor views are left out.
        readOrTapped(dialog.findViewById(android.R.id.content), views);
        // At least two views are needed, so a dialog with nothing laid out fails here instead of
        // passing with nothing to compare.
        assertTrue(dialog + " shows nothing", views.size() > 1);
        assertApartInWindow(views.toArray(new View[0]));
    }

    @Test
    public void eachDialogShowsItsViewsApartInsideItsWindow() {
        GetLiveSignTimesResponse signTimes = new GetLiveSignTimesResponse();
        // A DataBean with no count set, unlike the sign test.
        signTimes.setData(new GetLiveSignTimesResponse.DataBean());
        InvitedDialog invited = new InvitedDialog(activity);
        LiveUserInfoDialog userInfo = new LiveUserInfoDialog(activity);
        List<Dialog> dialogs = List.of(new BeKickedDialog(activity), new CloseRoomDialog(activity),
                new LiveAuthTipsDialog(activity, "直播申请审核中", R.drawable.live_auth_tips_deny), invited,
                new LivePermissionDialog(activity), new LiveRoomTypeDialog(activity), new LiveSignDialog(activity, signTimes),
                userInfo, new LiveWarnDialog(activity, false, "请文明直播", null));
        // Every dialog is shown before the two that need a user are bound; idling the looper then
        // runs any work they posted before the views are checked.
        for (Dialog dialog : dialogs) {
            dialog.show();
        }
        invited.bindUser(user("u1", "主播", 2, "河畔"), 1);
        userInfo.bindUser(user("u7", "观众", 1, "山城"), false, false, false, UserConsole.RoleEnum.MASTER);
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : dialogs) {
            assertViewsApart(dialog);
        }
    }

    @Test
    public void micUserControlNamesTheStreamItMutes() {
        MicUserControlDialog dialog = new MicUserControlDialog(activity);
        dialog.setListener(new MicUserControlDialog.MicUserControlListener() {
            @Override
            public void onDetailBtnClick(String streamId, boolean showMute) {
            }

            @Override
            public void onDownMicClick(String streamId, boolean showMute) {
            }

            @Override
            public void onMuteBtnClick(String streamId, boolean showMute) {
                calls.add("mute " + streamId);
            }
        });
        dialog.show();
        // The Stream of "u9" names the stream the mute callback gets; bound with true, the mute
        // button reads 禁言.
        dialog.bindUser(new Stream<>("u9"), true);
        assertEquals("禁言", dialog.muteButtonText.getText().toString());
        dialog.muteButton.performClick();
        assertEquals(List.of("mute u9"), calls);
    }

    @Test
    public void chatroomInviteShowsTheInviterAndRunsConfirm() {
        Dialog dialog = new ChatroomInviteDialog.Builder(activity)
                .setInviterName("Host")
                .setCancelClickListener(v -> calls.add("cancel"))
                .setConfirmClickListener(v -> calls.add("confirm"))
                .build();
        dialog.show();
        assertEquals("Host", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // The confirm view runs only the confirm listener and also closes the dialog.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chatroomToastShowsItsText() {
        Dialog dialog = new ChatroomToastDialog.Builder(activity).setDesc("The host left").build();
        dialog.show();
        assertEquals("The host left", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        // close_btn must dismiss the dialog.
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chatroomUserInfoShowsNameAndDescription() {
        // setImg(null) is accepted: the dialog builds and shows with no picture.
        Dialog dialog = new ChatroomUserInfoDialog.Builder(activity).setImg(null).setName("Ann").setDesc("Likes music").build();
        dialog.show();
        assertEquals("Ann", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("Likes music", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void roomAlertRunsCancel() {
        Dialog dialog = new LiveRoomAlertDialog.Builder(activity)
                .setContent("Leave the room?")
                .setCancelClickListener(v -> calls.add("cancel"))
                .setConfirmClickListener(v -> calls.add("confirm"))
                .build();
        dialog.show();
        assertEquals("Leave the room?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Only cancel fires; this test does not check whether the dialog then closes.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void userNumHandsTheCheckedCountToTheListener() {
        List<Object> counts = new ArrayList<>();
        Dialog dialog = new LiveRoomSettingUserNumDialog.Builder(activity)
                .setConfirmClickListener(v -> counts.add(v.getTag()))
                .build();
        dialog.show();
        // Choosing radio3 and then pressing close_btn hands the confirm listener a view whose tag
        // is the Integer 3.
        dialog.findViewById(R.id.radio3).performClick();
        dialog.findViewById(R.id.close_btn).performClick();
        assertEquals(List.of(3), counts);
    }
}

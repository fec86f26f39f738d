/*
 * Drives the dating deck screens against the app's backend, signed in before each test as Mia, a
 * user with a saved dating profile. Other dating users are created over HttpUtils with their own
 * tokens, and likes are set between them before a screen opens. Screens are started from a plain
 * caller activity, and each started intent is read from the shadow of the activity that started
 * it, then built by hand. waitFor advances the main looper's clock while background answers
 * arrive. liked() asks the server directly, so the tests can check what the screens sent.
 */
package com.dormevio.zhiyue.android.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouPersonalActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouSettingActivity;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** The dating deck (JiaoYouMainActivity through JiaoYouMainController), signed in as a dating user. */
@RunWith(RobolectricTestRunner.class)
public class DatingDeckTest {

    /**
     * Mia's sign-in answer. Its token and userId let the tests call the server as her and let
     * others like her.
     */
    private JSONObject me;
    /**
     * A bare activity that acts as the launching screen. Anything it starts is recorded on its
     * shadow.
     */
    private Activity caller;

    /** A user who saved a dating profile (Mia) earlier signs in, as the sign-in screen signs in. */
    @Before
    public void signIn() throws Exception {
        // Mia's profile is posted before the model signs in, so the model sees a user who already
        // has a dating profile.
        me = datingUser("13800000031", "Mia");
        ZhiyueApplication.getInstance().getUserSettings().setDatingGuideEnabled(false);
        // The model signs in through the same code-login URL the helpers use, with the fields
        // passed as alternating name and value.
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800000031", "code", "0000");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JSONObject signIn(String phone) throws Exception {
        // Every sign-in here uses code "0000". The parsed answer is expected to carry token and
        // userId, which the tests read later.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    private static JSONObject datingUser(String phone, String name) throws Exception {
        JSONObject user = signIn(phone);
        // The profile is saved under the new user's token, and every dating user created here gets
        // gender "2".
        HttpUtils.post(ApiEndpoints.datingPostUrl(), Map.of("token", user.getString("token"), "name", name, "gender", "2"));
        return user;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds. Each advances the looper clock by 50 ms and sleeps 10 ms of real
        // time for background requests, giving 10 s of looper time in about 2 s. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private JiaoYouMainActivity openDeck() throws InterruptedException {
        JiaoYouMainActivity.start(caller, null);
        JiaoYouMainActivity screen = Robolectric.buildActivity(JiaoYouMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView deck = screen.findViewById(R.id.rv_ljm);
        // The deck lists the other dating users, not Mia. openDeck therefore only suits tests that
        // created exactly two of them.
        waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getItemCount() == 2);
        // Filling the adapter does not create card views. Only a measure and layout pass gives the
        // deck children to read or act on.
        layOut(deck);
        return screen;
    }

    private static void layOut(RecyclerView deck) {
        deck.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        deck.layout(0, 0, 1080, 1920);
    }

    /** The names of the users the signed-in user likes, as the server keeps them. */
    private String liked() throws Exception {
        // Item names are joined with no separator, so an empty result means no likes and a single
        // like gives just that name.
        JSONObject answer = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.datingLikeListUrl(),
                Map.of("token", me.getString("token"), "type", "1")));
        StringBuilder names = new StringBuilder();
        org.json.JSONArray items = answer.getJSONObject("data").getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            names.append(items.getJSONObject(i).getString("name"));
        }
        return names.toString();
    }

    @Test
    public void deckShowsTheOtherDatingUsersAndMarksWhoLikesMe() throws Exception {
        JSONObject rose = datingUser("13800000032", "Rose");
        datingUser("13800000033", "Lily");
        // Rose likes Mia before the deck opens, so Mia's deck should mark Rose's card.
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", rose.getString("token"), "id", me.getString("userId"), "type", "1"));

        RecyclerView deck = openDeck().findViewById(R.id.rv_ljm);

        Map<String, Integer> likesMe = new HashMap<>();
        for (int i = 0; i < deck.getChildCount(); i++) {
            View card = deck.getChildAt(i);
            likesMe.put(((TextView) card.findViewById(R.id.tv_name)).getText().toString(),
                    card.findViewById(R.id.iv_ijm_like_you).getVisibility());
        }
        // Only Rose's like-you mark is visible. Lily's is GONE, not merely invisible.
        assertEquals(Map.of("Rose", View.VISIBLE, "Lily", View.GONE), likesMe);
    }

    @Test
    public void theTopCardShowsTheNameAgeAndWordsBelowThePicture() throws Exception {
        JSONObject rose = signIn("13800000032");
        HttpUtils.post(ApiEndpoints.datingPostUrl(), Map.of("token", rose.getString("token"), "name", "Rose", "gender", "2",
                "signature", "喜欢爬山", "birthday", "19950501"));
        JiaoYouMainActivity.start(caller, null);
        JiaoYouMainActivity screen = Robolectric.buildActivity(JiaoYouMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView deck = screen.findViewById(R.id.rv_ljm);
        // Rose is the only other dating user in this test, so the deck shows a single card.
        waitFor(() -> deck.getChildCount() == 1);
        View card = deck.getChildAt(0);
        assertEquals("Rose", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Period.between(LocalDate.of(1995, 5, 1), LocalDate.now()).getYears() + "岁",
                ((TextView) card.findViewById(R.id.tv_age)).getText().toString());
        DatingMessageFragmentTest.assertApartInWindow(card.findViewById(R.id.iv_avatar), card.findViewById(R.id.tv_name),
                card.findViewById(R.id.iv_ijm_sex), card.findViewById(R.id.tv_age), card.findViewById(R.id.tv_ijm_desc));
    }

    @Test
    public void likedCardIsReportedAndRegretTakesTheLikeBack() throws Exception {
        datingUser("13800000032", "Rose");
        datingUser("13800000033", "Lily");
        ZhiyueApplication.getInstance().getUserSettings().addDatingSwipeCount();
        ZhiyueApplication.getInstance().getUserSettings().addDatingSwipeCount();
        JiaoYouMainActivity screen = openDeck();
        RecyclerView deck = screen.findViewById(R.id.rv_ljm);

        // Which user is on top is not fixed, so the like is checked through the server and either
        // name is accepted.
        screen.findViewById(R.id.iv_ljm_like).performClick();
        waitFor(() -> deck.getAdapter().getItemCount() == 1);
        String likedName = waitForLike();
        assertTrue(likedName.equals("Rose") || likedName.equals("Lily"));

        // The deck is laid out again after losing a card, as openDeck did the first time, so the
        // regret works on laid-out cards.
        layOut(deck);
        screen.findViewById(R.id.iv_ljm_regret).performClick();
        // Regret puts the card back at once. The server only drops the like later, which the wait
        // below covers.
        assertEquals(2, deck.getAdapter().getItemCount());
        waitFor(() -> {
            try {
                // Network or JSON failures are caught and treated as false, so waitFor keeps
                // polling instead of stopping on the first error.
                return liked().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    private String waitForLike() throws Exception {
        waitFor(() -> {
            try {
                return !liked().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        return liked();
    }

    /** The screen that the deck's own-page mark opens for the signed-in user. */
    private String markOpens() {
        JiaoYouMainActivity.start(caller, null);
        JiaoYouMainActivity deck = Robolectric.buildActivity(JiaoYouMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        deck.findViewById(R.id.iv_amw_share).performClick();
        return shadowOf(deck).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myMarkOnTheDeckOpensMyDatingPageWhenISavedAProfileAndTheProfileFormOtherwise() throws Exception {
        // Mia saved a profile in signIn, so the mark opens her dating page.
        assertEquals(JiaoYouPersonalActivity.class.getName(), markOpens());
        // a user who saved no dating profile signs in
        ZhiyueApplication.getInstance().getZhiyueModel().signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800000034", "code", "0000");
        assertEquals(JiaoYouInfoActivity.class.getName(), markOpens());
    }

    @Test
    public void closingDatingFromMySettingsLeavesMeNoDatingUserOnceMyUserIsReadAgain() throws Exception {
        JiaoYouMainActivity.start(caller, null);
        JiaoYouMainActivity deck = Robolectric.buildActivity(JiaoYouMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        deck.findViewById(R.id.iv_amw_share).performClick();
        JiaoYouPersonalActivity page = Robolectric.buildActivity(JiaoYouPersonalActivity.class,
                shadowOf(deck).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.ajyp_ll_setting).performClick();
        JiaoYouSettingActivity settings = Robolectric.buildActivity(JiaoYouSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // 关闭交友, confirmed: the app goes back to its home
        settings.findViewById(R.id.ajys_tv_cancel).performClick();
        // The confirm dialog is the latest one shown. Its positive button confirms closing dating.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cd_positive).performClick();
        // The screen sent to home is only peeked, so the intent stays recorded.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);

        // The mark's choice follows the user as last read, so it changes only after the user info
        // is loaded again.
        ZhiyueApplication.getInstance().getZhiyueModel().reloadUserInfo();
        assertEquals(JiaoYouInfoActivity.class.getName(), markOpens());
    }

    @Test
    public void myPageFromTheDeckShowsMyProfileAndWhoLikesMe() throws Exception {
        JSONObject rose = datingUser("13800000032", "Rose");
        datingUser("13800000033", "Lily");
        // Rose likes Mia, which is where the page's "1人" like-me count comes from.
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", rose.getString("token"), "id", me.getString("userId"), "type", "1"));
        JiaoYouMainActivity deck = openDeck();

        deck.findViewById(R.id.iv_amw_share).performClick();
        JiaoYouPersonalActivity page = Robolectric.buildActivity(JiaoYouPersonalActivity.class,
                shadowOf(deck).getNextStartedActivity()).setup().get();

        TextView likeMe = page.findViewById(R.id.ajyp_tv_like_me_num);
        // The like-me count arrives from a background request, so the test waits for the text
        // rather than reading it straight after setup.
        waitFor(() -> "1人".equals(likeMe.getText().toString()));
        assertEquals("Mia", ((TextView) page.findViewById(R.id.ajyp_tv_name)).getText().toString());
        // the header, my card with 编辑资料, and the rows that open the lists, each in its place
        DatingMessageFragmentTest.assertApartInWindow(page.findViewById(R.id.header_finish), page.findViewById(R.id.header_title),
                page.findViewById(R.id.ajyp_iv_avatar), page.findViewById(R.id.ajyp_tv_name), page.findViewById(R.id.ajyp_tv_edit_info),
                page.findViewById(R.id.ajyp_ll_i_like), page.findViewById(R.id.ajyp_ll_i_very_like), likeMe,
                page.findViewById(R.id.ajyp_ll_both_like), page.findViewById(R.id.ajyp_ll_how_to_play), page.findViewById(R.id.ajyp_ll_setting));
    }
}

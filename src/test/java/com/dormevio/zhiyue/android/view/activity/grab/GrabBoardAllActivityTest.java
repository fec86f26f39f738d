package com.dormevio.zhiyue.android.view.activity.grab;

import static com.dormevio.zhiyue.android.view.activity.homepage.FeedRows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import json.JsonParser;

/** The whole site's grab board: the podium ranks the users by what their grabbed floors won on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GrabBoardAllActivityTest {

    /**
     * Signs in with the code and returns the session token that the grab call needs.
     */
    private static String token(String phone) throws Exception {
        JSONObject signedIn = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        return signedIn.getString("token");
    }

    /**
     * Records one grab of the given amount on a grab id for the token's user.
     */
    private static void grab(String token, String grabId, String amount) throws Exception {
        HttpUtils.post(ApiEndpoints.grabGrabUrl(), Map.of("token", token, "grabId", grabId, "amount", amount));
    }

    @Test
    public void podiumRanksTheUsersByWhatTheyWon() throws Exception {
        String first = token("13800000031");
        String second = token("13800000032");
        // Worked totals: the first user has 150, the second 300 + 100 = 400; the board shows 1.5元
        // and 4.0元, the amount divided by 100, with the second user on top.
        grab(first, "g-1", "150");
        grab(second, "g-1", "300");
        grab(second, "g-2", "100");

        GrabBoardAllActivity screen = Robolectric.buildActivity(GrabBoardAllActivity.class).setup().get();
        // The first place gets a name only after the board's answer comes back.
        waitFor(() -> screen.findViewById(R.id.user_name_first) != null
                && ((TextView) screen.findViewById(R.id.user_name_first)).getText().length() > 0);
        // The expected names end in each phone's last four digits.
        assertEquals("用户0032", ((TextView) screen.findViewById(R.id.user_name_first)).getText().toString());
        assertEquals("4.0元", ((TextView) screen.findViewById(R.id.user_money_first)).getText().toString());
        assertEquals("用户0031", ((TextView) screen.findViewById(R.id.user_name_second)).getText().toString());
        assertEquals("1.5元", ((TextView) screen.findViewById(R.id.user_money_second)).getText().toString());
        // With two ranked users the third place is INVISIBLE, which keeps its space in the layout
        // rather than removing it.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.third_lay).getVisibility());
        // neither winner has a picture: each shows the default avatar, which the image loader draws (a picture)
        for (int avatar : new int[]{R.id.first_user_avatar, R.id.second_user_avatar}) {
            // The image loader sets the avatar later, so each one is polled until it holds a
            // BitmapDrawable.
            waitFor(() -> ((ImageView) screen.findViewById(avatar)).getDrawable() instanceof BitmapDrawable);
        }
        // the board's share button shows its mark
        ImageButton share = screen.findViewById(R.id.ib_agr_share);
        // isShown needs the button and all its parents visible; a null drawable would leave an
        // empty box.
        assertTrue(share.isShown() && share.getDrawable() != null);
    }

    @Test
    public void theFloorTabRanksTheUsersByTheFloorsTheyGrabbed() throws Exception {
        // rich grabs one floor worth 500; busy grabs two, of 100 and 50, for 150 in all.
        String rich = token("13800000035");
        String busy = token("13800000036");
        grab(rich, "g-1", "500");
        grab(busy, "g-1", "100");
        grab(busy, "g-2", "50");

        GrabBoardAllActivity screen = Robolectric.buildActivity(GrabBoardAllActivity.class).setup().get();
        // The money tab puts rich first, 500 against 150; waiting for that makes sure the first
        // tab has loaded before switching.
        waitFor(() -> screen.findViewById(R.id.user_name_first) != null
                && "用户0035".contentEquals(((TextView) screen.findViewById(R.id.user_name_first)).getText()));
        screen.findViewById(R.id.tv_tab_floor_board).performClick();
        // After switching, busy leads with 2 floors against rich's 1, shown as 2楼 and 1楼.
        waitFor(() -> "用户0036".contentEquals(((TextView) screen.findViewById(R.id.user_name_first)).getText()));
        assertEquals("2楼", ((TextView) screen.findViewById(R.id.user_money_first)).getText().toString());
        assertEquals("1楼", ((TextView) screen.findViewById(R.id.user_money_second)).getText().toString());
        // each tab's word reads on its ground, the chosen one and the other
        for (int tab : new int[]{R.id.tv_tab_floor_board, R.id.tv_tab_money_board}) {
            TextView word = screen.findViewById(tab);
            // Each tab's background is a GradientDrawable of one colour, and the ratio the
            // contrast helper gives for the text colour against it must be at least 3.
            int ground = ((GradientDrawable) word.getBackground()).getColor().getDefaultColor();
            assertTrue(word.getText() + " on its ground", DatingMessageFragmentTest.contrast(word.getCurrentTextColor(), ground) >= 3);
        }
    }
}

/*
 * Checks how CardSwipeHelper decides whether a swipe direction may go ahead. The test moves it
 * through signed-out, signed-in, dating and empty states, recording which listener prompts fire
 * whenever a swipe is refused.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.swipe.CardSwipeConfig;
import com.dormevio.zhiyue.android.view.swipe.CardSwipeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardSwipeHelperTest {

    @Test
    public void afterTheTwoFreeSwipesASignedOutUserIsSentToSignInAndALimitedSuperLikeIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> cards = new ArrayList<>(Arrays.asList("a", "b", "c"));
        CardSwipeHelper<String> helper = new CardSwipeHelper<>(new RecyclerView(activity), cards, new CardSwipeConfig());
        final List<String> told = new ArrayList<>();
        // A one-element array lets the anonymous listener read a value that the test flips between
        // the two super-like checks.
        final boolean[] superLikeLimited = {true};
        helper.setListener(new CardSwipeHelper.CardSwipeListener() {
            @Override
            public void onNotDatingUser() {
                told.add("dating");
            }

            @Override
            public void onNotLoggedIn() {
                told.add("login");
            }

            @Override
            public boolean isSuperLikeLimited() {
                return superLikeLimited[0];
            }
        });

        // With no swipes counted yet, a signed-out user who is not a dating user may still swipe
        // right.
        assertTrue(helper.canSwipe(ItemTouchHelper.RIGHT));

        // From a count of 2 the same right swipe is refused and only the sign-in prompt fires, so
        // two swipes is the boundary of the free allowance.
        helper.setSwipeCount(2);
        assertFalse(helper.canSwipe(ItemTouchHelper.RIGHT));
        assertEquals(List.of("login"), told);

        helper.setLoggedIn(true);
        // Once signed in but still not a dating user, a left swipe is refused and the dating
        // prompt is recorded after the earlier sign-in prompt.
        assertFalse(helper.canSwipe(ItemTouchHelper.LEFT));
        assertEquals(List.of("login", "dating"), told);

        helper.setDatingUser(true);
        assertTrue(helper.canSwipe(ItemTouchHelper.LEFT));
        // With a dating user, left is allowed, but the up swipe follows isSuperLikeLimited: it is
        // refused while that returns true and allowed once it returns false.
        assertFalse(helper.canSwipe(ItemTouchHelper.UP));
        superLikeLimited[0] = false;
        assertTrue(helper.canSwipe(ItemTouchHelper.UP));

        helper.setEmpty(true);
        // An empty card stack refuses even a right swipe from a signed-in dating user.
        assertFalse(helper.canSwipe(ItemTouchHelper.RIGHT));
    }
}

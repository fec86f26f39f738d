/*
 * Checks the order of calls that ZhiyueActivity makes while it is created, by subclassing it and
 * recording setStatusBar and onCreateImpl as they run.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZhiyueActivityTest {

    /**
     * Must be public and static so Robolectric can create it as an activity. onCreateImpl calls
     * super so the base creation still runs before its step is recorded.
     */
    public static class Screen extends ZhiyueActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void setStatusBar() {
            steps.add("statusBar");
        }

        @Override
        public void onCreateImpl(Bundle savedInstanceState) {
            super.onCreateImpl(savedInstanceState);
            steps.add("create");
        }
    }

    @Test
    public void aScreenSetsItsStatusBarThenRunsItsOwnCreation() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // The status bar step must come first, then the subclass's own creation, and each must run
        // exactly once.
        assertEquals(List.of("statusBar", "create"), screen.steps);
    }
}

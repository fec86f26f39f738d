/*
 * Drives the two DialogUtils dialogs inside a Robolectric activity by clicking their buttons. Each
 * test checks that the dialog closes and that the matching listener receives the click or the
 * entered text.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void aConfirmDialogClosesAndRunsTheListenerOfTheClickedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        // The two listeners record their own labels, so the list shows exactly which button's
        // listener ran and how many times.
        Dialog dialog = DialogUtils.showConfirmDialog(activity, activity.getLayoutInflater(), "title", "message", "yes", "no",
                true, v -> clicks.add("yes"), v -> clicks.add("no"));

        assertTrue(dialog.isShowing());
        // The message argument must appear in the tv_cd_message view of the shown dialog.
        assertEquals("message", ((TextView) dialog.findViewById(R.id.tv_cd_message)).getText().toString());
        // Clicking the negative button must both dismiss the dialog and run only the negative
        // listener.
        dialog.findViewById(R.id.bt_cd_negative).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("no"), clicks);
    }

    @Test
    public void theLinkInputDialogHandsOnTheTrimmedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> links = new ArrayList<>();
        // The starting text has spaces at both ends. A positive click must hand the listener the
        // text without them, and the last argument is passed as null.
        Dialog dialog = DialogUtils.showLinkInputDialog(activity, "  https://example.org/a  ", (View v, String contents) -> links.add(contents), null);

        dialog.findViewById(R.id.bt_cd_positive).performClick();

        assertEquals(List.of("https://example.org/a"), links);
        // Handing on the text also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}

/*
 * Shows each of the home part's dialog fragments inside a bare FragmentActivity and checks it
 * through the views of its live Dialog. Each test calls show and then executePendingTransactions,
 * because show only queues a fragment transaction and getDialog stays null until that transaction
 * runs. The score test reads the dialog's text and taps it closed. The ding test collects the
 * fragment's callback answers in a list to tell OK from cancel. The last test recreates the
 * activity and finds the fragment again by its tag.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/** The home part's dialog fragments, shown the way their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogFragmentsTest {

    /**
     * Builds a fresh FragmentActivity through create, start and resume, so its fragment manager
     * can show a dialog straight away.
     */
    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void helpAnswerSuccessShowsTheScoreAndATapClosesIt() {
        FragmentActivity activity = host();
        HelpAnswerSuccessDialogFragment f = HelpAnswerSuccessDialogFragment.newInstance("+15");
        f.show(activity.getSupportFragmentManager(), "HelpAnswerSuccessDialogFragment");
        activity.getSupportFragmentManager().executePendingTransactions();

        Dialog dialog = f.getDialog();
        assertTrue(dialog.isShowing());
        TextView score = dialog.findViewById(R.id.tv_dhas_score);
        assertEquals("+15", score.getText().toString());

        ((android.view.View) score.getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void memberDingReportsTrueFromOkAndFalseFromCancel() {
        FragmentActivity activity = host();
        List<Boolean> results = new ArrayList<>();

        // results::add is the callback, so the list records each answer in order; the two dialogs
        // below must leave it as [true, false].
        MemberDingDialogFragment ok = MemberDingDialogFragment.newInstance("置顶这条帖子？", results::add);
        ok.show(activity.getSupportFragmentManager(), "ding");
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = ok.getDialog();
        assertEquals(activity.getString(R.string.member_ding), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("置顶这条帖子？", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.btn_ok), ((TextView) dialog.findViewById(R.id.text_delete)).getText().toString());
        // The view with id delete carries the OK label checked above, so this click is the confirm
        // path.
        dialog.findViewById(R.id.delete).performClick();
        assertFalse(dialog.isShowing());

        // A second instance under its own tag, so it doesn't share a tag with the first dialog's
        // fragment.
        MemberDingDialogFragment cancel = MemberDingDialogFragment.newInstance("置顶这条帖子？", results::add);
        cancel.show(activity.getSupportFragmentManager(), "ding2");
        activity.getSupportFragmentManager().executePendingTransactions();
        cancel.getDialog().findViewById(R.id.cancel).performClick();

        assertEquals(List.of(true, false), results);
    }

    @Test
    public void memberDingComesBackAfterTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A null callback is enough here, since only the restored message is checked.
        MemberDingDialogFragment.newInstance("置顶这条帖子？", null).show(controller.get().getSupportFragmentManager(), "ding");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // recreate destroys and rebuilds the activity, and the manager restores the fragment under
        // its tag, so the message must come back from state the fragment saved, not from the old
        // instance.
        controller.recreate();
        MemberDingDialogFragment restored = (MemberDingDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ding");
        assertEquals("置顶这条帖子？", ((TextView) restored.getDialog().findViewById(R.id.text)).getText().toString());
    }
}

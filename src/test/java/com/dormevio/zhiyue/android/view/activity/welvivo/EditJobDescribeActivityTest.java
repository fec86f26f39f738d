/*
 * Drives the self-description editor from an empty caller, building it from the intent that
 * startForResult records. The first test checks the title, the reminder, the initial text and the
 * character counter. It also checks that an empty save keeps the screen open and that longer text
 * is cut to the given limit and returned under PARAM_DES. The second test checks that clearing the
 * text goes through a confirm dialog.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.dorvavia.R;

/** The resume's self-description editor, opened the way the resume screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditJobDescribeActivityTest {

    @Test
    public void showsTheGivenTextAndReturnsWhatIsSavedButNotAnEmptyText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // After the request code come the initial text, the header title, a third string that is
        // not checked here, the reminder, and a limit of 10 characters.
        EditJobDescribeActivity.startForResult(caller, EditJobDescribeActivity.REQUEST_CODE_RESUME_EXPERIENCE,
                "会做饭", "个人简介", "介绍一下自己", "写下你的经历", 10);
        Intent sent = shadowOf(caller).getNextStartedActivityForResult().intent;

        EditJobDescribeActivity screen = Robolectric.buildActivity(EditJobDescribeActivity.class, sent).setup().get();
        assertEquals("个人简介", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals("写下你的经历", ((TextView) screen.findViewById(R.id.ejd_tv_des_remind)).getText().toString());
        EditText des = screen.findViewById(R.id.ejd_tv_des);
        assertEquals("会做饭", des.getText().toString());
        // The counter shows the text length: three characters give "3".
        assertEquals("3", ((TextView) screen.findViewById(R.id.ejd_tv_num)).getText().toString());

        des.setText("");
        screen.findViewById(R.id.ejd_tv_save).performClick();
        // A save with empty text is refused, and the screen stays open.
        assertFalse(screen.isFinishing());

        des.setText("会做饭也会修车，周末可以上班");
        // The field keeps only the first 10 of the 14 characters typed, matching the limit passed
        // in, and the counter follows at "10".
        assertEquals("会做饭也会修车，周末", des.getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.ejd_tv_num)).getText().toString());
        screen.findViewById(R.id.ejd_tv_save).performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned text is the cut version, not what was typed.
        assertEquals("会做饭也会修车，周末", shadow.getResultIntent().getStringExtra(EditJobDescribeActivity.PARAM_DES));
    }

    @Test
    public void clearingAsksFirstAndOnlyTheConfirmEmptiesTheText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The three-argument form passes only the request code and the initial text.
        EditJobDescribeActivity.startForResult(caller, 1, "五年厨师");
        EditJobDescribeActivity screen = Robolectric.buildActivity(EditJobDescribeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        EditText des = screen.findViewById(R.id.ejd_tv_des);

        screen.findViewById(R.id.ejd_tv_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the dialog leaves the text as it was.
        confirm.findViewById(R.id.bt_cd_negative).performClick();
        assertEquals("五年厨师", des.getText().toString());

        screen.findViewById(R.id.ejd_tv_clear).performClick();
        // The latest dialog is looked up again, so the one opened by the second tap is the one
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cd_positive).performClick();
        assertEquals("", des.getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.ejd_tv_num)).getText().toString());
    }
}

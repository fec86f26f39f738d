/*
 * Covers two parts of comment input. One is CommentInputActivity opened to reply, whose hint names
 * the person replied to and whose footer sits at the window's bottom. The other is
 * NativeInputController, whose draft follows the article it is opened for. The activity is reached
 * as a caller starts it, through the for-result intent recorded on the caller's shadow. The
 * controller is built directly on a plain activity with a view created in code. Sticky bus events
 * are removed after each test so one test's settings do not reach the next.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.input.NativeInputController;
import com.dormevio.zhiyue.android.view.input.NativeInputView;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.live.model.CommentInputEvent;
import app.live.model.CountHolder;
import cn.dorvavia.R;
import io.rong.eventbus.EventBus;
import json.JsonParser;

/** The comment panel a page opens to reply: its input names whom the reply goes to; the comment box keeps each article's draft. */
@RunWith(RobolectricTestRunner.class)
public class CommentInputActivityTest {

    /** The panel leaves its settings as sticky events on the app-wide bus; they go with the test. */
    @After
    public void removeStickyEvents() {
        EventBus.getDefault().removeStickyEvent(CountHolder.class);
        EventBus.getDefault().removeStickyEvent(CommentInputEvent.class);
    }

    @Test
    public void replyingShowsWhomTheReplyGoesTo() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "Lin" is the name of the person replied to and is what the hint is expected to name.
        CommentInputActivity.startForResult(caller, 7, "a-1", "i-1", "u-1", "c-9", "Lin", "u-2", true, false, false);
        CommentInputActivity screen = Robolectric.buildActivity(CommentInputActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // Advances the main looper 600 ms so the panel's delayed setup has run before the footer
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        CuttInputView footer = screen.findViewById(R.id.footer);
        assertEquals("回复:Lin", footer.getEditText().getHint().toString());
        // the input and its send button lie in the window, at its bottom
        DatingMessageFragmentTest.assertApartInWindow(footer.getEditText(), footer.getSendButton());
        int[] at = new int[2];
        footer.getLocationInWindow(at);
        // The footer's top in the window plus its height must equal the root height, so its bottom
        // edge is the window's bottom. Example: root 800, footer at y 700 with height 100.
        assertEquals(footer.getRootView().getHeight(), at[1] + footer.getHeight());
    }

    @Test
    public void commentBoxKeepsEachArticlesDraftToItself() throws Exception {
        // A user is set on the app model before the controller is created.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"u-5\",\"name\":\"Wu\",\"binded\":true}", User.class));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NativeInputView view = new NativeInputView(screen);
        NativeInputController box = new NativeInputController(screen, view, null, false, 9, 1, true, false, false);

        box.openInput(NativeInputController.CommentTarget.create("", "a-1", null, "0", false));
        view.editText.setText("写给第一篇");
        // Saves the typed text as a-1's draft.
        box.submitOrSaveDraft();
        box.openInput(NativeInputController.CommentTarget.create("", "a-2", null, "0", false));
        // Opening a different article must not carry a-1's text over.
        assertEquals("", box.getText());
        // Saving a-2's empty text must not overwrite a-1's draft, which the last check confirms.
        box.submitOrSaveDraft();
        box.openInput(NativeInputController.CommentTarget.create("", "a-1", null, "0", false));
        assertEquals("写给第一篇", box.getText());
    }
}

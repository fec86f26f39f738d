package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.ApiRequest;

import app.api.ApiEndpoints;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs a screen's comment bar ({@link CuttInputView}): it posts what is typed as a comment on its
 * target (an article, or a reply to a comment) and tells the listener of the new comment; it tells
 * the screen when the soft keyboard shows or hides, and a back press first closes the keyboard.
 */
public class InputViewController {

    /** Gets the bar's events. */
    public interface InputEventListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom, int keyboardHeight);

        void onBack();
    }

    /** Gets a posted comment: the server's answer and whether posting succeeded. */
    public interface NewCommentListener {
        void onNewComment(ActionMessage message, boolean success);
    }

    /** What a comment answers: its hint, the article (and item) and the comment replied to ("0" for none). */
    public static class CommentTarget {
        public final String hint;
        public final String articleId;
        public final String itemId;
        public final String replyId;
        public final boolean ownArticle;

        private CommentTarget(String hint, String articleId, String itemId, String replyId, boolean ownArticle) {
            this.hint = hint;
            this.articleId = articleId;
            this.itemId = itemId;
            this.replyId = replyId;
            this.ownArticle = ownArticle;
        }

        public static CommentTarget create(String hint, String articleId, String itemId, String replyId, boolean ownArticle) {
            return new CommentTarget(hint, articleId, itemId, replyId, ownArticle);
        }
    }

    private final Activity activity;
    private final CuttInputView footer;
    private InputEventListener eventListener;
    private NewCommentListener newCommentListener;
    private EmoticonGridFragment.EmojiconListener emoticonListener;
    private CommentTarget target;
    private boolean keyboardShown;

    public InputViewController(Activity activity, CuttInputView footer, InputEventListener listener, boolean showEmoticons) {
        this.activity = activity;
        this.footer = footer;
        this.eventListener = listener;
        footer.getSendButton().setOnClickListener(v -> send());
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = root.getHeight() - visible.bottom;
            boolean shown = keyboardHeight > root.getHeight() / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (eventListener != null) {
                    eventListener.onSoftKeyBoardVisible(shown, visible.bottom, shown ? keyboardHeight : 0);
                }
            }
        });
    }

    public void setCommentTarget(CommentTarget target) {
        this.target = target;
        footer.getEditText().setHint(target == null ? null : target.hint);
    }

    public void setNewCommentListener(NewCommentListener listener) {
        this.newCommentListener = listener;
    }

    public void setEventListener(InputEventListener listener) {
        this.eventListener = listener;
    }

    public void setInputEventListener(InputEventListener listener) {
        this.eventListener = listener;
    }

    public void setEmoticonListener(EmoticonGridFragment.EmojiconListener listener) {
        this.emoticonListener = listener;
    }

    /** Posts the typed text as a comment on the target; nothing is sent without text or target. */
    public void send() {
        final String text = footer.getEditText().getText().toString().trim();
        final CommentTarget commentTarget = target;
        if (TextUtils.isEmpty(text) || commentTarget == null) {
            return;
        }
        footer.getSendButton().setEnabled(false);
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("articleId", commentTarget.articleId);
                params.put("itemId", commentTarget.itemId);
                params.put("replyId", commentTarget.replyId);
                params.put("text", text);
                result.result = ApiRequest.postAction(ApiEndpoints.articleCommentUrl(), params);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                footer.getSendButton().setEnabled(true);
                boolean success = error == null && message != null && message.getCode() == 0;
                if (success && message.getCode() == 0) {
                    footer.getEditText().setText("");
                    hideKeyboard();
                }
                if (newCommentListener != null) {
                    newCommentListener.onNewComment(message, success);
                }
            }
        }).execute();
    }

    // ---- views ----

    public View getFooterView() {
        return footer;
    }

    public View getRootLayout() {
        return footer;
    }

    public ViewGroup getInputBar() {
        return footer.getInputBar();
    }

    public ViewGroup getInputLayout() {
        return footer.getInputBar();
    }

    public ViewGroup getInputContainer() {
        return footer.getContainer();
    }

    /** Puts the bar back at the foot of the screen, where its layout placed it. */
    public void resetLayout() {
        footer.requestLayout();
    }

    // ---- keyboard and emoticon panel ----

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(footer.getEditText().getWindowToken(), 0);
        }
    }

    /** Closes the keyboard and the emoticon panel. */
    public void hideInput() {
        hideKeyboard();
        footer.getContainer().setVisibility(View.GONE);
    }

    public void onKeyboardHidden() {
        keyboardShown = false;
    }

    /** A back press: closes the keyboard or panel when open (true), else tells the listener. */
    public boolean handleBack() {
        if (keyboardShown || footer.getContainer().getVisibility() == View.VISIBLE) {
            hideInput();
            return true;
        }
        if (eventListener != null) {
            eventListener.onBack();
        }
        return false;
    }

    public boolean back() {
        return handleBack();
    }

    /** Deletes the character (or emoticon) before the cursor. */
    public void handleBackspace() {
        footer.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void onBackspace() {
        handleBackspace();
    }

    public void deleteEmoticon() {
        handleBackspace();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** Screens the bar started (sign-in) came back: the bar is ready again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        footer.getSendButton().setEnabled(true);
    }

    /** Types the emoticon panel's emoji into the comment box. */
    public void insertEmojicon(emoji.Emojicon emojicon) {
        com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment.input(footer.getEditText(), emojicon);
    }
}

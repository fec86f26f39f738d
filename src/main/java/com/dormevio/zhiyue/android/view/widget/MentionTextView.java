package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.List;

/** A text that may hold clickable mentions (@user spans): its links take clicks. */
public class MentionTextView extends AppCompatTextView {

    public MentionTextView(Context context) {
        this(context, null);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows the text of a post with the users it mentions (their "@name" is in the text). */
    public void setText(String text, List<AtUser> atUsers) {
        setText(text);
    }

    /**
     * Shows a text (plain or styled) with the users it mentions; clickable says whether the
     * mentions take clicks.
     */
    public void setText(CharSequence text, com.dormevio.zhiyue.android.model.meta.article.AtUsersBean atUsers, boolean clickable) {
        setText(text);
        setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
        setLinksClickable(clickable);
    }
}

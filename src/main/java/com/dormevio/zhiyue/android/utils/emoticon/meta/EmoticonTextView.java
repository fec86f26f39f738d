package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for posts and comments, whose text may carry emoticons.
 */
public class EmoticonTextView extends TextView {

    public EmoticonTextView(Context context) {
        super(context);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a comment's text with the users it mentions (their "@name" is in the text); clickable lets links take clicks. */
    public void setText(CharSequence text, com.dormevio.zhiyue.android.model.meta.article.AtUsersBean atUsers, boolean clickable) {
        setText(text);
        setLinksClickable(clickable);
    }
}

package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's text field that keeps the users the text mentions ("@name"): a mention whose "@name" is edited out of the
 * text no longer counts.
 */
public class MentionEditText extends AppCompatEditText {
    private final List<AtUser> mentioned = new ArrayList<>();

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text with the users it mentions. */
    public void setText(String text, List<AtUser> atUsers) {
        mentioned.clear();
        if (atUsers != null) {
            mentioned.addAll(atUsers);
        }
        setText(text);
    }

    /** The mentioned users whose "@name" is still in the text. */
    public List<AtUser> getAtUsers() {
        String text = getText() == null ? "" : getText().toString();
        List<AtUser> users = new ArrayList<>();
        for (AtUser user : mentioned) {
            if (user.getName() != null && text.contains("@" + user.getName())) {
                users.add(user);
            }
        }
        return users;
    }

    /** Their ids, joined by commas ("" without any). */
    public String getAtUserIds() {
        StringBuilder ids = new StringBuilder();
        for (AtUser user : getAtUsers()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(user.getId());
        }
        return ids.toString();
    }
}

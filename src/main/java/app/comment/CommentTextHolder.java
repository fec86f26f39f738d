package app.comment;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.TextLimitUtils;

import cn.dorvavia.R;

/**
 * The text part of a comment row: the comment's text, cut to a number of lines when one is given.
 */
public class CommentTextHolder {

    private final TextView textView;

    public CommentTextHolder(View textField) {
        textView = textField.findViewById(R.id.comment_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** At most that many lines (a negative count leaves the text whole). */
    public void setPosition(int lines) {
        if (lines >= 0) {
            TextLimitUtils.limitText(textView, lines);
        }
    }
}

package app.forum.comment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import app.json.UserInfoViewHolder;

/**
 * The author line of a comment row: the author header's views, with the comment's own picture
 * (its "deliberate image") as the comment icon; a deleted comment shows no icon.
 */
public class UserInfoHelper extends UserInfoViewHolder {

    /** How the author line shows (whether the floor number shows). */
    public static class Options {
        public boolean showFloor;
    }

    public UserInfoHelper(View view) {
        super(view);
    }

    public void bindUser(Activity activity, String authorId, String ownerId, String postTime, UserInfo author,
                         Options options, String commentImage, int deleted) {
        bind(activity, authorId, ownerId, postTime, null, author, 0, deleted == 1 ? null : commentImage);
    }
}

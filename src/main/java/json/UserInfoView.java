package json;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import app.json.UserInfoViewHolder;

/**
 * The author line of a comment row (avatar, name, level, time, floor): the author header's views,
 * bound without a comment icon.
 */
public class UserInfoView extends UserInfoViewHolder {

    public UserInfoView(View view, Object tag) {
        super(view);
    }

    public void bind(Activity activity, String authorId, String currentUserId, String postTime, String floor,
                     UserInfo author, int refPosition) {
        bind(activity, authorId, currentUserId, postTime, floor, author, refPosition, null);
    }
}

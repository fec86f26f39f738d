/*
 * Click handler for the follow button that ArticleCreatorInfoView.bindContactButtons attaches. It
 * reports the click, sends anonymous users to login, and otherwise starts a FollowRequest whose
 * result FollowCallback applies to the same owner.
 */
package app.json;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;

public class FollowClickListener implements View.OnClickListener {
    public final ArticleCreatorInfoView owner;
    public final Activity activity;

    public FollowClickListener(ArticleCreatorInfoView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The forum screen receives click code "7" along with the item position.
        if (activity instanceof ArticleForumActivity) {
            ((ArticleForumActivity) activity).onCommonClipClickCommit("", "7", "" + owner.itemPosition);
        }
        // Without a model nothing happens, not even the follow tracking below.
        if (owner.model != null) {

            // Tracking runs before the login check, so anonymous taps are counted too.
            owner.trackContactClick(owner.creatorUserId);
            if (owner.model.isUserAnonymous()) {
                VipLoginActivity.start(activity, TraceActionCommiterBuilder.RegEntryType.MESSAGE, owner.creatorUserId);
            } else {
                FollowRequest request = new FollowRequest(owner.model);
                request.follow(owner.creatorUserId, new FollowCallback(this));
            }
        }
    }
}

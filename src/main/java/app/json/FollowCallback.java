/*
 * Handles the result of the follow request started by FollowClickListener, reaching the owning
 * ArticleCreatorInfoView through clickListener.owner. onBegin puts the follow button into loading.
 * A thrown exception, a null reply or a non-zero code each shows a toast and restores the follow
 * row. On success it broadcasts the follow, may offer a notification-permission popup, switches to
 * the call row, notifies the listener, marks the cached creator as followed and shows any pending
 * red packet.
 */
package app.json;

import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.RedPacketHelper;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.live.model.NamedCount;

import io.rong.eventbus.EventBus;

public class FollowCallback extends FollowRequest.ActionCallback {
    public final FollowClickListener clickListener;

    public FollowCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
        // Shows the spinner while the request is in flight. Every branch of handle clears it
        // again.
        clickListener.owner.followButton.setLoading(true);
    }

    @Override
    public void handle(Exception ex, ActionMessage ret) {
        // The default "follow failed, please follow again" text is used unless the server sends
        // its own message.
        String message = "关注失败，请重新关注";

        if (ex != null) {
            ToastUtils2.showToast(clickListener.activity, message);
            clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
            clickListener.owner.callLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
        } else if (ret == null) {
            ToastUtils2.showToast(clickListener.activity, message);
            clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
            clickListener.owner.callLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
        } else if (ret.getCode() != 0) {
            if (StringUtils.isNotBlank(ret.getMessage())) {
                message = ret.getMessage();
            }
            ToastUtils2.showToast(clickListener.activity, message);
            clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
            clickListener.owner.callLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
        } else {

            // Posts a NamedCount with the creator id and 1 on the default EventBus for any
            // subscriber tracking follow counts.
            EventBus.getDefault().post(new NamedCount(clickListener.owner.creatorUserId, 1));

            // The popup appears only when system notifications are off and the model allows a
            // popup. The show time is saved first. The popup's buttons report through
            // PopupActionListener and PopupDismissListener. Otherwise a plain "followed" toast is
            // shown.
            if (!NotificationManagerCompat.from(clickListener.activity).areNotificationsEnabled() && clickListener.owner.model.isCanShowPop()) {
                clickListener.owner.model.saveShowPopTime();
                clickListener.owner.model.onNotifyCommit("", "0", "2");
                DialogUtils.showNotificationPopup(clickListener.activity, 1, 0, new PopupActionListener(this), new PopupDismissListener(this));
            } else {
                ToastUtils2.showToast(clickListener.activity, "关注成功");
            }
            clickListener.owner.callLayout.setVisibility(View.VISIBLE);
            clickListener.owner.contactLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
            if (clickListener.owner.listener != null) {
                clickListener.owner.listener.onAction();
            }
            if (clickListener.owner.cardAtom != null && clickListener.owner.cardAtom.getArticle() != null && clickListener.owner.cardAtom.getArticle().getCreator() != null) {
                // Marks the creator in the card data as followed, so code reading this card later
                // sees the new state.
                clickListener.owner.cardAtom.getArticle().getCreator().setFollowing(1);
            }

            if (clickListener.owner.redPacket != null) {
                // The forum screen's header content is hidden before the red packet is shown.
                if (clickListener.activity instanceof ArticleForumActivity) {
                    ((ArticleForumActivity) clickListener.activity).headerBelowContent.setVisibility(View.GONE);
                }
                new RedPacketHelper(clickListener.activity).show(clickListener.owner.redPacket);
            }
        }
    }
}

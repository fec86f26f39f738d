/*
 * Refreshes the first-place like button when a request to take back a like ends. onBegin makes the
 * button unclickable and shows a notice. handle makes it clickable again. On success it lowers the
 * agree count by one, clears the agreed flag and redraws the label; otherwise it shows a retry
 * notice. It reaches the activity and winner through the FirstWinnerLikeListener that started the
 * request.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery.QueryCallback;

public class FirstUnlikeCallback implements QueryCallback {
    public final FirstWinnerLikeListener listener;

    public FirstUnlikeCallback(FirstWinnerLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        // The button is unblocked before the result check, so a failed request does not leave it
        // stuck.
        listener.activity.firstWinnerView.findViewById(R.id.btn_like_user_first).setClickable(true);

        if (e == null && result != null) {
            final int like_nums = listener.winner.getAgrees() - 1;
            listener.winner.setAgrees(like_nums);
            // Setting the flag back to 0 means the next click on this button sends a like again.
            listener.winner.setAgreed(0);
            String like_numFormat = like_nums + "";
            if (like_nums >= 10000) {
                like_numFormat = like_nums / 10000 + "万";
            }
            // A count that falls to zero or below shows the plain label with no bracketed number,
            // so a count of 1 drops to 0 and only the label remains.
            if (like_nums <= 0) {
                ((Button) listener.activity.firstWinnerView.findViewById(R.id.btn_like_user_first)).setText(listener.activity.getString(R.string.like_with_num));
            } else {
                String like_num = listener.activity.getString(R.string.like_with_num) + "(" + like_numFormat + ")";
                int sizeDiffIndex = like_num.indexOf("(");
                ((Button) listener.activity.firstWinnerView.findViewById(R.id.btn_like_user_first)).setText(listener.activity.setTextSizeDiff(like_num, sizeDiffIndex));
            }
        } else {
            listener.activity.notice("取消点赞失败，请重试");
        }
    }

    @Override
    public void onBegin() {
        listener.activity.firstWinnerView.findViewById(R.id.btn_like_user_first).setClickable(false);
        listener.activity.notice(listener.activity.getString(R.string.grab_notice_setting));
    }
}

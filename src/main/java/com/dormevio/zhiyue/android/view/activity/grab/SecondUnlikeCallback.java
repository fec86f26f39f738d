/*
 * Refreshes the second-place like button when a request to take back a like ends. onBegin makes
 * the button unclickable and shows a notice. handle makes it clickable again. On success it lowers
 * the count by one, clears the agreed flag and redraws the label; otherwise it shows a retry
 * notice. It reaches the activity and winner through the SecondWinnerLikeListener that started the
 * request.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery.QueryCallback;

public class SecondUnlikeCallback implements QueryCallback {
    public final SecondWinnerLikeListener listener;

    public SecondUnlikeCallback(SecondWinnerLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        // Made clickable again first, so a failed request does not leave the button blocked.
        listener.activity.secondWinnerView.findViewById(R.id.btn_like_user_second).setClickable(true);

        if (e == null && result != null) {
            final int like_nums = listener.winner.getAgrees() - 1;
            listener.winner.setAgrees(like_nums);
            // With the flag back at 0, the next click sends a like again.
            listener.winner.setAgreed(0);

            String like_numFormat = like_nums + "";
            if (like_nums >= 10000) {
                like_numFormat = like_nums / 10000 + "万";
            }
            // A count of zero or less shows the plain label without brackets: a count of 1 drops
            // to 0 and only the label remains.
            if (like_nums <= 0) {
                ((Button) listener.activity.secondWinnerView.findViewById(R.id.btn_like_user_second)).setText(listener.activity.getString(R.string.like_with_num));
            } else {
                String like_num = listener.activity.getString(R.string.like_with_num) + "(" + like_numFormat + ")";
                int sizeDiffIndex = like_num.indexOf("(");
                ((Button) listener.activity.secondWinnerView.findViewById(R.id.btn_like_user_second)).setText(listener.activity.setTextSizeDiff(like_num, sizeDiffIndex));
            }
        } else {
            listener.activity.notice("取消点赞失败，请重试");
        }

    }

    @Override
    public void onBegin() {
        listener.activity.secondWinnerView.findViewById(R.id.btn_like_user_second).setClickable(false);
        listener.activity.notice(listener.activity.getString(R.string.grab_notice_setting));
    }
}

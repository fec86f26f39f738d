/*
 * Refreshes the third-place like button when a like request ends. onBegin makes the button
 * unclickable and shows a notice. handle makes it clickable again. On success it raises the agree
 * count by one, marks the winner as agreed and redraws the label; on failure it shows a retry
 * notice. It reaches the activity and winner through the ThirdWinnerLikeListener that started the
 * request.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery.QueryCallback;

public class ThirdLikeCallback implements QueryCallback {
    public final ThirdWinnerLikeListener listener;

    public ThirdLikeCallback(ThirdWinnerLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        // The button is made clickable again before the result check, so it also works again after
        // a failure.
        listener.activity.thirdWinnerView.findViewById(R.id.btn_like_user_third).setClickable(true);
        if (e == null && result != null) {
            int like_nums = listener.winner.getAgrees() + 1;
            listener.winner.setAgrees(like_nums);
            // With the flag set to 1, the next click on this button sends an unlike.
            listener.winner.setAgreed(1);

            String like_numFormat = like_nums + "";
            // Counts of 10000 or more are shown in 万 using integer division: 10999 is shown as
            // "1万".
            if (like_nums >= 10000) {
                like_numFormat = like_nums / 10000 + "万";
            }
            String like_num = listener.activity.getString(R.string.grab_winner_user_liked_text) + "(" + like_numFormat + ")";
            // The "(" position is where the smaller text size starts.
            int sizeDiffIndex = like_num.indexOf("(");
            ((Button) listener.activity.thirdWinnerView.findViewById(R.id.btn_like_user_third)).setText(listener.activity.setTextSizeDiff(like_num, sizeDiffIndex));
        } else {
            listener.activity.notice("点赞失败，请重试");
        }
    }

    @Override
    public void onBegin() {
        listener.activity.thirdWinnerView.findViewById(R.id.btn_like_user_third).setClickable(false);
        listener.activity.notice(listener.activity.getString(R.string.grab_notice_setting));
    }
}

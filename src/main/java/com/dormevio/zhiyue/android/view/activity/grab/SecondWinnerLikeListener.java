/*
 * Handles clicks on the second-place like button. The winner's agreed flag picks the request: 0
 * starts a like, 1 starts an unlike, and other values do nothing. The activity and winner it holds
 * are read by the query and the callback it creates.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

public class SecondWinnerLikeListener implements View.OnClickListener {
    public final GrabBoardAllActivity activity;
    public final GrabWinnerMeta winner;

    public SecondWinnerLikeListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        this.activity = activity;
        this.winner = winner;
    }

    @Override
    public void onClick(View v) {
        // The flag changes only after a successful response, so clicks alternate between like and
        // unlike.
        if (winner.getAgreed() == 0) {
            new SecondLikeQuery(this)
                    .setCallback(new SecondLikeCallback(this))
                    .execute();
        } else if (winner.getAgreed() == 1) {
            new SecondUnlikeQuery(this)
                    .setCallback(new SecondUnlikeCallback(this))
                    .execute();
        }
    }
}

/*
 * Handles clicks on the first-place like button and picks a request by the winner's agreed flag. A
 * flag of 0 starts a like query, 1 starts an unlike query, and any other value does nothing. The
 * activity and winner it holds are read by both the query and the callback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

public class FirstWinnerLikeListener implements View.OnClickListener {
    public final GrabBoardAllActivity activity;
    public final GrabWinnerMeta winner;

    public FirstWinnerLikeListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        this.activity = activity;
        this.winner = winner;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time and changed only by a callback after success, so clicks
        // alternate between like and unlike.
        if (winner.getAgreed() == 0) {
            new FirstLikeQuery(this)
                    .setCallback(new FirstLikeCallback(this))
                    .execute();
        } else if (winner.getAgreed() == 1) {
            new FirstUnlikeQuery(this)
                    .setCallback(new FirstUnlikeCallback(this))
                    .execute();
        }
    }
}

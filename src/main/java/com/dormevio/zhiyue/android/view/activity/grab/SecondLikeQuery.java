/*
 * Runs in the background to send a like for the second-place winner, using the activity's current
 * board type and the winner's user id. SecondLikeCallback reads the result.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

public class SecondLikeQuery extends AsyncQuery<ActionMessage> {
    public final SecondWinnerLikeListener listener;

    public SecondLikeQuery(SecondWinnerLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void query(AsyncQuery<ActionMessage>.ResultBox resultBox) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The last argument is "0" for a like and "1" in SecondUnlikeQuery, and it is the only
        // difference between the two requests.
        ActionMessage result = model.doLikeToGrabWinner("0", listener.activity.type, listener.winner.getUserId(), "0");
        resultBox.result = result;
    }
}

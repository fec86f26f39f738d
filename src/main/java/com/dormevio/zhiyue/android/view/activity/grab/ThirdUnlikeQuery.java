/*
 * Runs in the background to take back a like on the third-place winner for the current board type.
 * It sends "1" as the last argument where the like query sends "0", and ThirdUnlikeCallback reads
 * its result.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

public class ThirdUnlikeQuery extends AsyncQuery<ActionMessage> {
    public final ThirdWinnerLikeListener listener;

    public ThirdUnlikeQuery(ThirdWinnerLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void query(AsyncQuery<ActionMessage>.ResultBox resultBox) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ActionMessage result = model.doLikeToGrabWinner("0", listener.activity.type, listener.winner.getUserId(), "1");
        resultBox.result = result;
    }
}

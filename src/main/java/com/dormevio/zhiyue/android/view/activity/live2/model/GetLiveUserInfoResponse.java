package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

/** The live server's answer to a user's card in a room. */
public class GetLiveUserInfoResponse extends BaseResponse {

    private LiveUserBean data;

    public LiveUserBean getData() {
        return data;
    }

    public void setData(LiveUserBean data) {
        this.data = data;
    }
}

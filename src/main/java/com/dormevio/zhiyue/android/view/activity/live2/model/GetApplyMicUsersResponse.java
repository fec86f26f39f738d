package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

/** The live server's answer to the users asking to join the mic: one page of them. */
public class GetApplyMicUsersResponse extends BaseResponse {

    private LivePageBean<LiveMicUserBean> data;

    public LivePageBean<LiveMicUserBean> getData() {
        return data;
    }

    public void setData(LivePageBean<LiveMicUserBean> data) {
        this.data = data;
    }
}

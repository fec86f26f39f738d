package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import java.util.List;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

/** The live server's answer to the users on the mic (not paged). */
public class GetMicUsersResponse extends BaseResponse {

    private List<LiveMicUserBean> data;

    public List<LiveMicUserBean> getData() {
        return data;
    }

    public void setData(List<LiveMicUserBean> data) {
        this.data = data;
    }
}

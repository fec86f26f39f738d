package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

/** The live server's answer to the sensitive-word check of a chat text: data is true when the text is flagged. */
public class LiveCheckRiskResponse extends BaseResponse {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

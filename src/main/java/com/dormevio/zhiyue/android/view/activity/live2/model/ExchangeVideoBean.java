package com.dormevio.zhiyue.android.view.activity.live2.model;

/** The extra of an exchange-video command: the user whose video the host moved to the big view. */
public class ExchangeVideoBean {
    private String selectUserId;

    public String getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(String selectUserId) {
        this.selectUserId = selectUserId;
    }
}

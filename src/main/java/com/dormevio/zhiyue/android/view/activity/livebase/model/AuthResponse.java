package com.dormevio.zhiyue.android.view.activity.livebase.model;

/**
 * The live server's answer to the anchor authorization check; data is the state: 0 not applied,
 * 1 may go live, 2 application under review, 3 refused.
 */
public class AuthResponse extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}

package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** The signed-in user's red-packet grabs, kept by the model for the grab screens. */
public class MyGrabManager {
    private final ZhiyueModel model;

    public MyGrabManager(ZhiyueModel model) {
        this.model = model;
    }
}

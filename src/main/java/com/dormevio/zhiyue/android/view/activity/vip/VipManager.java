package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Runs the signed-in user's services: started once, paused while the app is in the background and
 * resumed when it comes back.
 */
public class VipManager {

    private final Context context;
    private final ZhiyueModel model;
    private boolean started;
    private boolean running;

    public VipManager(Context context, ZhiyueModel model) {
        this.context = context;
        this.model = model;
    }

    public void start() {
        started = true;
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        if (started) {
            running = true;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        return running;
    }
}

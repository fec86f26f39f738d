package com.dormevio.zhiyue.android.view.activity.vip;

/** The prompt to sign in (or become a member) that the app keeps while it shows over a screen; a forced sign-out cancels it. */
public class VipPopup {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}

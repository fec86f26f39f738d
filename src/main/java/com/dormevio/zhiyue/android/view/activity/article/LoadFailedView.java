package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewStub;

/**
 * The "failed to load, tap to retry" view of a screen, inflated from its stub the first time it is
 * shown. A tap on it asks the listener to retry, unless a retry is already running.
 */
public class LoadFailedView {

    public interface RetryListener {
        void onRetry();
    }

    private final ViewStub stub;
    private final RetryListener listener;
    private View view;
    private boolean retrying;

    public LoadFailedView(ViewStub stub, RetryListener listener) {
        this.stub = stub;
        this.listener = listener;
    }

    /**
     * Shows or hides the view.
     *
     * @param retrying whether a retry is running (taps are then ignored)
     */
    public void setVisibility(int visibility, boolean retrying) {
        this.retrying = retrying;
        if (view == null) {
            if (visibility != View.VISIBLE || stub == null) {
                return;
            }
            view = stub.inflate();
            view.setOnClickListener(v -> {
                if (!this.retrying && listener != null) {
                    this.retrying = true;
                    listener.onRetry();
                }
            });
        }
        view.setVisibility(visibility);
    }

    public void setState(int visibility, boolean retrying) {
        setVisibility(visibility, retrying);
    }

    public int getVisibility() {
        return view == null ? View.GONE : view.getVisibility();
    }
}

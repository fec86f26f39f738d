/*
 * Runs model.loadShareApp on the AsyncTask worker thread and delivers the outcome in onPostExecute
 * on the main thread.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/** Loads the app's share text (the server's copy, kept by the model) and hands it to the callback; null on failure. */
public class SocialShareTask extends AsyncTask<Void, Void, SocialShare> {

    public interface Callback {
        void onResult(SocialShare share);
    }

    private final ZhiyueModel model;
    private Callback callback;

    public SocialShareTask(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The callback is read only in onPostExecute, so one set after execute but before the load
     * ends still gets the result.
     */
    public SocialShareTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected SocialShare doInBackground(Void... params) {
        try {
            return model.loadShareApp();
        } catch (Exception e) {
            // Any exception becomes null, so the callback cannot tell a failure from a null share
            // returned by the model.
            Logger.error("SocialShareTask", "share text not loaded", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(SocialShare share) {
        if (callback != null) {
            callback.onResult(share);
        }
    }
}

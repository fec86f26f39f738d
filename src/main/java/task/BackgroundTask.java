/*
 * Offloads doInBackground to a shared pool and posts its result to onPostExecute through a
 * main-looper Handler. A thrown exception is swallowed and delivered as a null result.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result (null when it throws) to
 * onPostExecute on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Shared by all tasks; a cached pool starts a new thread whenever none is idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public abstract Result doInBackground(Params... params) throws Exception;

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> execute(final Params... params) {
        EXECUTOR.execute(() -> {
            Result result;
            try {
                result = doInBackground(params);
            } catch (Exception e) {
                result = null;
            }
            // Copied into a final local because the posted lambda cannot capture the reassigned
            // result.
            final Result done = result;
            MAIN.post(() -> onPostExecute(done));
        });
        return this;
    }
}

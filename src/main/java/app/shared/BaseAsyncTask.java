package app.shared;

import android.os.AsyncTask;

/**
 * The app's background task: doInBackground off the main thread, progress and the result on it,
 * as android.os.AsyncTask runs them.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

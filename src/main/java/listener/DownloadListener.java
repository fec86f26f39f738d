package listener;

import task.DownloadTask;

/**
 * A download's progress and end, reported on the main thread.
 */
public interface DownloadListener {

    void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    void onError(DownloadTask task, Throwable e);

    void onComplete(DownloadTask task);
}

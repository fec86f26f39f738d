/*
 * Downloads a URL to a path on a fresh thread and returns the task at once. It streams the body
 * into "path.part" and renames that file to the path only after the last byte is written. Every
 * listener callback, whether progress, completion or error, is posted to the main thread. Any
 * failure deletes the partial file before onError runs.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import listener.DownloadListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import task.DownloadTask;

/**
 * Downloads a file over HTTP into a path on a worker thread, writing it under a temporary name
 * first so that a broken download leaves no file at the path.
 */
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask download(Object tag, String url, String path, DownloadListener listener) {
        // The task is returned before the thread has read anything, so the caller gets it back
        // before any callback arrives.
        final DownloadTask task = new DownloadTask(tag, url, path);
        new Thread(() -> {
            File target = new File(path);
            // For example, "/music/a.mp3" is written as "/music/a.mp3.part" until it is complete.
            File partial = new File(path + ".part");
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body is turned into an IOException, so it takes
                // the same cleanup-and-onError path as a network failure.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // OkHttp reports -1 when the length is unknown, so listeners can receive a total
                // of -1.
                int total = (int) body.contentLength();
                int soFar = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        soFar += n;
                        // The lambda needs an effectively final copy, because soFar keeps changing
                        // while posted callbacks wait on the main thread.
                        final int done = soFar;
                        mainHandler.post(() -> listener.onProgress(task, done, total));
                    }
                }
                // The rename happens only after the output stream is closed by the try block, so
                // the target never appears half-written.
                if (!partial.renameTo(target)) {
                    throw new IOException("cannot write " + path);
                }
                mainHandler.post(() -> listener.onComplete(task));
            } catch (IOException | RuntimeException e) {
                partial.delete();
                mainHandler.post(() -> listener.onError(task, e));
            }
        }).start();
        return task;
    }
}

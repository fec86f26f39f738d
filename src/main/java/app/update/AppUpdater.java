/*
 * Downloads an update APK and hands it to the system package installer. startUpdate checks the
 * install permission, then claims the static downloading flag so that only one download runs in
 * the process. It then shows a full-screen progress dialog unless started in the background, stops
 * any earlier task of this instance, and runs a DownloadTask wired to an InstallListener. The task
 * writes the file on a worker thread, publishes progress in steps of at least ten points, and in
 * onPostExecute clears the flag and either calls onSuccess or dismisses the dialog and reports an
 * error. InstallListener then installs at once, or, for a background download, asks first with a
 * dialog.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.Analytics;
import app.shared.BaseAsyncTask;
import activitystack.ActivityStack;

public class AppUpdater {

    private static final String TAG = "AppUpdater";
    public final String url;
    public final String version;
    public final ZhiyueApplication app;
    public final ZhiyueModel model;
    public final Activity activity;
    /**
     * Stays null when the update starts in the background, because showDownloadDialog is then
     * never called; DownloadTask and InstallListener receive whatever value it holds when
     * startUpdate runs.
     */
    public Dialog downloadDialog;
    public RemoteViews notificationViews;
    /**
     * Static, so it is shared by every AppUpdater and DownloadTask in the process.
     * tryMarkDownloading sets it, and it is cleared by DownloadTask.onPostExecute and by the
     * dialog's cancel button.
     */
    public static AtomicBoolean downloading = new AtomicBoolean(false);

    // cancelled 表示由用户主动取消下载
    public boolean cancelled;
    // showProgress 表示显示一个进度框，用户可能慢慢等
    public boolean showProgress;
    // inBackground 表示在后台进行下载，用户不知道
    public boolean inBackground;
    /**
     * Passed to InstallListener, where it selects the install-or-exit dialog after a background
     * download.
     */
    public boolean forceUpdate;
    /**
     * Inflated by showDownloadDialog and later read by InstallListener.onProgress to update the
     * percentage text and the progress bar.
     */
    public View dialogView;
    public DownloadTask downloadTask;
    public int updateDelay = 1000;


    /**
     * The activity's Application must be a ZhiyueApplication or the cast throws
     * ClassCastException. showProgress is set here as the opposite of inBackground and is not
     * changed when the user later moves the download to the background.
     */
    public AppUpdater(String url, String version, boolean inBackground, boolean forceUpdate, Activity activity) {
        super();
        this.url = url;
        this.version = version;
        this.app = (ZhiyueApplication) activity.getApplication();
        this.model = app.getZhiyueModel();
        this.inBackground = inBackground;
        this.showProgress = !inBackground;
        this.forceUpdate = forceUpdate;
        this.cancelled = false;
        this.activity = activity;
        this.notificationViews = new RemoteViews(app.getApplicationContext().getPackageName(), R.layout.remote_view);
    }

    /**
     * 检查安装权限
     *
     * @return true 代表已授权，false 尚未取得授权
     */
    public static Boolean checkInstallPermission(Activity activity) {
        // Returns false only on an API 26+ device, for an app targeting 26+, that cannot yet
        // request package installs. Every other path, including any exception, returns true. The
        // result is a boxed Boolean.
        boolean result = false;
        try {
            PackageManager pm;
            //获取应用程序信息
            ApplicationInfo info = activity.getApplicationInfo();
            //8.0以下不涉及，直接默认授权
            if (info.targetSdkVersion < 26) {
                // Apps targeting below API 26 need no unknown-sources grant, so installing is
                // treated as allowed.
                result = true;
                return result;
            }

            //8.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // canRequestPackageInstalls exists only from API 26, which is why this branch is
                // guarded by the runtime SDK check.
                pm = activity.getPackageManager();
                result = pm.canRequestPackageInstalls();

                //未授权,去授权
                if (!result) {
                    // The dialog is shown and false is returned right away. startUpdate then
                    // stops, so after granting the permission the update has to be started again.
                    DialogUtils.showConfirmDialog(activity, "更新授权", "更新软件版本需开启应用内安装程序权限，为了不影响正常使用，请您立即开启", "去开启 >", v -> onInstallPermissionClick(activity, v));
                }

                return result;
            }

        } catch (Exception e) {
            Logger.error(TAG, "AppUpdater installProcess error", e);
        }
        // Reached on devices below API 26 when the app targets 26 or higher, or after an
        // exception; both cases count as permission granted.
        return true;
    }

    /**
     * The package: URI limits the unknown-sources settings screen to this app. A failure to start
     * the activity is only logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openInstallPermissionSettings(Activity activity) {
        try {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "AppUpdater startInstallPermissionSettingActivity error", e);
        }
    }

    /**
     * Matches the click-listener shape expected by the confirm dialog and ignores the view. It is
     * reached only from the API 26+ branch of checkInstallPermission, which satisfies the
     * RequiresApi rule of the method it calls.
     */
    public static void onInstallPermissionClick(Activity activity, View v) {
        openInstallPermissionSettings(activity);
    }


    /**
     * Builds a full-screen dialog with two buttons. Cancel stops the download, while delete only
     * hides the dialog and lets the download continue in the background.
     */
    public void showDownloadDialog() {
        downloadDialog = new Dialog(activity, R.style.common_dialog);
        downloadDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogView = activity.getLayoutInflater().inflate(R.layout.downloading_update, null);

        dialogView.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Besides cancelling the task, this releases the static flag at once, so a new
                // startUpdate can claim it without waiting for the cancelled task to finish.
                cancelled = true;
                cancelDownload();
                downloading.set(false);
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.delete).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download keeps running; only the way it is presented changes.
                inBackground = true;
                // The listener holds its own copy of inBackground, taken when it was built, so it
                // must be written directly. Once it is set, onProgress stops touching the dialog
                // views and onSuccess asks the user instead of installing straight away.
                if (downloadTask != null && downloadTask.listener instanceof InstallListener) {
                    ((InstallListener) downloadTask.listener).inBackground = true;
                }
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                ToastUtils2.showMessageRes(activity, R.string.background_downloading_notice);
            }
        });

        if (activity instanceof Activity) {
            // Stretches the preview layout to the full display size so that the content fills the
            // MATCH_PARENT window.
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            ((LinearLayout) dialogView.findViewById(R.id.lay_preview)).setMinimumHeight(defaultDisplay.getHeight());
            ((LinearLayout) dialogView.findViewById(R.id.lay_preview)).setMinimumWidth(defaultDisplay.getWidth());
        }
        downloadDialog.setContentView(dialogView);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    /**
     * Steps run in a fixed order: permission check, flag claim, optional dialog, cancelling the
     * old task, then the new task. Because the permission check comes first, a missing permission
     * never leaves the flag set.
     */
    public void startUpdate(String downloadPath) {
        Logger.info(TAG, "AppUpdater update");
        // 检查安装权限
        if (!checkInstallPermission(activity)) {
            Logger.info(TAG, "AppUpdater update checkHaveInstallPermission return");
            return;
        }

        // 原子地占用下载许可，同一时刻只有一个调用者能继续
        if (tryMarkDownloading()) {
            Logger.info(TAG, "AppUpdater update ifNotDownloadingThenSetDownloading true");
            // 弹出下载进度对话框
            // 如果用户点击cancel会将cancelled设成true，并中止所有的下载
            // 如果用户点击delete会将inBackground设成true，将对话框去除
            if (!inBackground) {
                showDownloadDialog();
            }

            // 中止之前的下载
            cancelDownload();
            Logger.info(TAG, "AppUpdater update downloadPath:" + downloadPath);
            // The task and listener take snapshots of downloadDialog (null in the background
            // case), showProgress, cancelled and inBackground. Changes made later reach the
            // listener only through the delete button's direct write.
            downloadTask = new DownloadTask(downloadPath, url, downloadDialog, showProgress, activity)
                    .setListener(new InstallListener(cancelled, inBackground, dialogView, activity, downloadDialog, forceUpdate));
            downloadTask.execute();
        } else {
            // Another download already holds the flag, possibly one started by a different
            // AppUpdater, so this call does nothing more than log.
            Logger.info(TAG, "AppUpdater update ifNotDownloadingThenSetDownloading false");
        }
    }

    /**
     * 取消已经正在发生的下载
     */
    public void cancelDownload() {
        // cancel(true) also interrupts the worker thread. doInBackground checks isCancelled only
        // before it creates the file.
        if (downloadTask != null) {
            downloadTask.cancel(true /* mayInterruptIfRunning */);
        }
    }

    /**
     * @return true if is allowed to download, false if it cannot
     */
    public boolean tryMarkDownloading() {
        // The check and the set happen as one atomic step: false to true succeeds, and a flag that
        // is already true makes this return false.
        return downloading.compareAndSet(false, true);
    }

    /**
     * 下载包过程中的回调
     */
    public interface DownloadListener {

        /**
         * Called on the UI thread from onPostExecute, only after the file passed the size check.
         */
        void onSuccess(File result);

        /**
         * Receives whole percentages from 0 to 100, each at least ten above the previous one
         * delivered.
         */
        void onProgress(int percent);

    }


    /**
     * file is set before the transfer starts, so it can be non-null even when success is false.
     * success comes only from model.getStream, and error holds the exception caught during the
     * download.
     */
    public static class DownloadResult {
        public File file;
        public boolean success;
        public Exception error;
    }


    /**
     * 下载安装包的任务
     */
    public static class DownloadTask extends BaseAsyncTask<Void, Integer, DownloadResult> {

        public final String downloadPath;
        public String url;
        /**
         * The last percentage published; a new one must exceed it by at least ten.
         */
        public int lastPercent = 0;
        /**
         * The last total reported by the progress callback. It stays 0 if the callback never
         * fires, which makes the size check in onPostExecute accept any non-empty file.
         */
        public int totalSize = 0;
        public DownloadListener listener;
        public Dialog dialog;
        public boolean showProgress;
        public HttpUtils.ProgressListener progressListener = new HttpUtils.ProgressListener() {

            @Override
            public void onProgress(int total, int length) {

                totalSize = total;
                // The 100L forces long arithmetic, so length * 100 cannot overflow int for files
                // above about 21 MB. For example, total 40,000,000 and length 14,000,000 give 35.
                // A total of 0 makes this division throw ArithmeticException.
                int percent = (int) (length * 100L / total);
                // Limits publishing to jumps of ten or more points. With lastPercent 0, a value of
                // 9 is skipped and 12 is published, after which the next publish needs 22 or more.
                if (percent >= lastPercent + 10) {
                    lastPercent = percent;
                    // 需要在AsyncTask的doInBackground中调用
                    publishProgress(percent);
                }
            }

        };
        /**
         * A weak reference, so the task does not keep the starting activity alive. It is read only
         * to log the failure message.
         */
        public WeakReference<Activity> activityRef;

        /**
         * Taken from the application singleton when the task is created, not from the AppUpdater.
         */
        public ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

        /**
         * @param dialog       为了下载完后清理对话框
         */
        public DownloadTask(String downloadPath, String url, Dialog dialog, boolean showProgress, Activity activity) {
            this.downloadPath = downloadPath;
            this.url = url;
            this.dialog = dialog;
            this.showProgress = showProgress;
            activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * Returns the task itself for chaining. It must be called before any progress arrives,
         * because onProgressUpdate calls the listener without a null check.
         */
        public DownloadTask setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // publishProgress is only ever given one value, the new percentage.
            listener.onProgress(values[0]);
        }

        /**
         * Runs on the worker thread and always targets downloadPath/newest.apk, deleting any
         * earlier file there first. Failures are returned inside the result rather than thrown.
         */
        @Override
        public DownloadResult doInBackground(Void... arg0) {
            Logger.info(TAG, " AppUpdater downloadPath : " + downloadPath);
            File dir = new File(downloadPath);
            if (!dir.exists()) {
                // mkdir creates only the last directory level and its result is ignored. If the
                // directory cannot be made, createNewFile throws and the IOException ends up in
                // result.error.
                dir.mkdir();
            }

            // 写在固定的地址
            String filePath = downloadPath + File.separator + "newest.apk";
            File downloadFile = new File(filePath);

            // 先将可能存在的旧文件删除
            downloadFile.delete();

            // The result starts as a failure, and only getStream's return value can make it
            // succeed.
            DownloadResult result = new DownloadResult();
            result.success = false;
            FileOutputStream fileOutputStream = null;
            try {
                // If the task was cancelled before this point, nothing is written and the result
                // has no file, no error and success false.
                if (!isCancelled()) {
                    downloadFile.createNewFile();
                    fileOutputStream = new FileOutputStream(downloadFile);
                    result.file = downloadFile;
                    result.success = model.getStream(url, fileOutputStream, progressListener);
                }
            } catch (IOException e) {
                // IOException covers both createNewFile and the stream; both branches store the
                // exception for onPostExecute to use in its message.
                Logger.error(TAG, " AppUpdater download IOException ", e);
                result.error = e;
            } catch (Exception e) {
                Logger.error(TAG, " AppUpdater download Exception ", e);
                result.error = e;
            } finally {
                // Closing in finally releases the file handle on every path. A failure to close is
                // only printed, so it never replaces an earlier result.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        /**
         * Runs on the UI thread. It clears the static flag first, so any outcome lets a new
         * download be claimed, and then takes either the failure path or the size check.
         */
        @Override
        public void onPostExecute(DownloadResult result) {
            super.onPostExecute(result);
            Logger.info(TAG, "AppUpdater onPostExecute start");
            setDownloading(false);

            // Counts as failure if the transfer did not succeed, no listener is set, no file was
            // created, or the task was cancelled.
            if (!result.success || listener == null || result.file == null || isCancelled()) {
                // Stays empty unless an exception was caught; otherwise it is a colon followed by
                // that exception's message.
                String message = "";
                if (result.error != null) {
                    message = ":" + result.error.getMessage();
                }

                Activity activity = activityRef.get();
                if (activity != null) {
                    Logger.info(TAG, "AppUpdater onPostExecute updateApp message:" + message);
                }
                // The failure is recorded even when the starting activity is gone; only the log
                // line above depends on it still existing.
                Analytics.record(activity, "download apk failed" + message);

                // 始终关闭
                {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                // The toast goes to the activity ActivityStack reports as current, and only when
                // the download started with a visible dialog; background downloads fail without a
                // message.
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                if (showProgress && currentActivity != null) {
                    ToastUtils2.showMessage(currentActivity, "下载出现错误，请您重新下载");
                }

                return;
            }

            // A file counts as complete if it is non-empty and no more than 1024 bytes short of
            // the last reported total. With a total of 20,000,000, a 19,999,000-byte file passes
            // (limit 19,998,976) and a 19,998,000-byte file fails.
            long currentFileSize = FileUtils2.getFileSize(result.file);
            if (currentFileSize > 0 && currentFileSize >= totalSize - 1024) {
                Logger.info(TAG, "AppUpdater onPostExecute callback.onSuccess");
                listener.onSuccess(result.file);
            } else {
                // Only failures are dismissed here; on success, InstallListener dismisses its own
                // reference to the same dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                if (showProgress && currentActivity != null) {
                    ToastUtils2.showMessage(currentActivity, "下载的安装包不完整，建议您重新下载");
                }
            }
        }

        /**
         * Writes the outer class's static flag, shared by every updater.
         */
        public void setDownloading(boolean v) {
            downloading.set(v);
        }

    }

    /**
     * 下载成功后安装对应的版本
     */
    public static class InstallListener implements DownloadListener {

        /**
         * Values copied in at construction. AppUpdater's delete button writes inBackground here
         * directly, because changing its own field would not reach this copy.
         */
        public boolean cancelled;
        public boolean inBackground;
        public View dialogView;
        public WeakReference<Activity> activityRef;
        /**
         * The same dialog the task holds. It is set to null after onSuccess dismisses it.
         */
        public Dialog dialog;
        public boolean forceUpdate;

        public InstallListener(boolean cancelled, boolean inBackground, View dialogView, Activity activity, Dialog dialog, boolean forceUpdate) {
            this.cancelled = cancelled;
            this.inBackground = inBackground;
            this.dialogView = dialogView;
            this.activityRef = new WeakReference<Activity>(activity);
            this.dialog = dialog;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void onSuccess(final File file) {
            Logger.info(TAG, " AppUpdater onSuccess");
            // Uses the activity ActivityStack reports as current, so the install prompt appears
            // wherever the user is now. If there is none, nothing happens and the APK stays on
            // disk.
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                Logger.info(TAG, " AppUpdater onSuccess activity == null");
                return;
            }

            try {
                // Recorded before the cancelled check, so a completed download counts as a success
                // even if the install is skipped.
                Analytics.record(activity, "download success");

                if (cancelled) {
                    Logger.info(TAG, " AppUpdater onSuccess canceled");
                    return;
                }

                // When the download ran in the foreground, the dialog is closed and installation
                // starts straight away. Otherwise the user is asked first.
                if (!inBackground) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }

                    installApk(file, activity);
                } else {
                    // 后台下载完成后提示用户安装
                    if (forceUpdate) {
                        // For a forced update, the dialog offers only two choices: install, or
                        // exit the app.
                        DialogUtils.showTwoButtonDialog(
                                activity,
                                activity.getLayoutInflater(),
                                activity.getString(R.string.btn_update),
                                activity.getString(R.string.perform_update_after_download_force),
                                activity.getString(R.string.perform_update_btn),
                                activity.getString(R.string.perform_exit_btn),
                                false,
                                view -> installApkFrom(this, file, activity),
                                view -> ZhiyueApplication.getInstance().exitApp(activity));
                    } else {
                        // For an optional update, the dialog has a single install button.
                        DialogUtils.showOneButtonDialog(
                                activity,
                                activity.getLayoutInflater(),
                                activity.getString(R.string.btn_update),
                                activity.getString(R.string.perform_update_after_download),
                                activity.getString(R.string.perform_update_btn),
                                false,
                                view -> installApkFrom(this, file, activity));
                    }
                }
            } catch (Exception e) {
                // installApk catches its own errors, so exceptions reaching here come from the
                // analytics call or from building the dialogs.
                Logger.error(TAG, " AppUpdater onSuccess error : ", e);
                Analytics.record(activity, "install fail");
            }

        }

        /**
         * Static helper that the dialog click lambdas call; it only forwards to the listener's
         * installApk.
         */
        public static void installApkFrom(final InstallListener listener, final File file, Activity activity) {
            listener.installApk(file, activity);
        }

        /**
         * Runs on the UI thread through onProgressUpdate. Errors from the view lookups are printed
         * rather than thrown, so a progress update never stops the task.
         */
        @Override
        public void onProgress(int percentage) {
            try {
                // 代表已经不需要显示此进度条了
                if (cancelled) {
                    // The text view gets the bare number, for example "40", with no percent sign
                    // added.
                    return;
                }

                // 后台运行时不显示进度条
                if (!inBackground) {
                    ((TextView) dialogView.findViewById(R.id.text_percentage)).setText("" + percentage);
                    ((ProgressBar) dialogView.findViewById(R.id.progressBar1)).setProgress(percentage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns silently if the file is missing, and only logs any failure to start the
         * installer.
         */
        public final void installApk(File file, Activity activity) {
            Logger.info(TAG, " AppUpdater installApk");
            try {
                if (!file.exists()) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // From API 24, file URIs cannot be handed to other apps, so a FileProvider content
                // URI is used instead. It comes with a read grant so the installer can open the
                // APK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Logger.info(TAG, "FileProvider.getUriForFile apkfile：" + file.toString());
                    //AndroidManifest 中 FileProvider 的 android:authorities 值
                    String authority = activity.getResources().getString(R.string.pkgName) + ".cuttFileProvider";
                    uri = FileProvider.getUriForFile(activity, authority, file);
                    // NEW_TASK lets the installer start as its own task; the read grant applies
                    // only to this content URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    Logger.info(TAG, "Uri.fromFile");
                    // Below API 24, the installer is given the plain file path as a file URI.
                    uri = Uri.fromFile(file);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.error(TAG, "AppUpdater installApk error", e);
            }
        }
    }
}

/*
 * Decides whether the server offers a newer app version than the one installed. Version strings
 * are cut to major.minor and mapped to a double, and the installed version is parsed once in the
 * constructor. checkNewVersion runs a VersionCheckTask only when that parse gave a positive
 * number. The task fetches AppVersion off the UI thread, compares it with knownVersion and raises
 * knownVersion when the server's is newer. onPostExecute then reports at most one of onError,
 * onNoNewVersion or onNewVersion through the callback given to setCallback.
 */
package app.update;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import app.shared.BaseAsyncTask;
import app.util.DeviceInfo;

public class VersionChecker {

    private static final String TAG = "VersionChecker";

    /**
     * -1 when the installed version cannot be parsed. Each check can raise it, so later checks on
     * the same instance compare against the newest version already seen.
     */
    public double knownVersion;
    public VersionCallback callback;
    public final ZhiyueModel model;

    public VersionChecker(ZhiyueModel model, Context context) {
        super();
        this.model = model;
        this.knownVersion = toVersionNumber(DeviceInfo.getAppVersionName(context));
    }

    /**
     * Keeps the text before the second dot: "3.12.7" becomes "3.12", while "3" and "3.12" come
     * back unchanged.
     */
    public static String trimVersion(String version) {
        int i = version.indexOf(".");
        if (i == -1) {
            return version;
        }

        i = version.indexOf(".", i + 1);
        if (i == -1) {
            return version;
        }

        return version.substring(0, i);
    }

    /**
     * 启动任务检查新版本，如果有将通过VersionCallback回调通知
     */
    public void checkNewVersion() {
        Logger.debug(TAG, "check new version, old version = " + knownVersion);
        // A value of 0 or -1 means the installed version is unknown, so no request is made.
        if (knownVersion > 0) {
            new VersionCheckTask(model).execute();
        }
    }

    public static double parseVersion(String version) {
        return toVersionNumber(version);
    }

    /**
     * Returns -1 for null input or any parse failure. Because of the trim, patch numbers are
     * ignored, so "3.12.1" and "3.12.7" compare equal.
     */
    public static double toVersionNumber(String version) {
        if (version != null) {
            try {
                String trimedVersion = trimVersion(version);
                int dot = trimedVersion.indexOf('.');
                if (dot == -1) {
                    return Double.parseDouble(trimedVersion);
                }
                double major = Double.parseDouble(trimedVersion.substring(0, dot));
                double minor = Double.parseDouble(trimedVersion.substring(dot + 1));
                // minor/(minor+1) grows with minor but stays below 1, so minor order is kept
                // within a major. "3.2" gives about 3.667, "3.12" gives about 3.923, and neither
                // reaches 4.0; "3.0" gives 3.0.
                return major + minor / (minor + 1);
            } catch (Exception e) {
                // 无法解析时返回 -1
            }
        }
        return -1;
    }

    public VersionChecker setCallback(VersionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 获取新版本的回调函数
     */
    public interface VersionCallback {

        void onError(Exception e);

        /**
         * 成功获取到新的版本
         */
        void onNewVersion(String minVer, String url, String version, String desc);

        void onNoNewVersion();

    }

    public class VersionResult {

        public final Boolean hasNewVersion;
        public final AppVersion version;
        public final Exception error;

        public VersionResult(Boolean hasNewVersion, AppVersion version, Exception error) {
            this.hasNewVersion = hasNewVersion;
            this.version = version;
            this.error = error;
        }

    }

    /**
     * An inner class, so it reads and updates the outer knownVersion and reads the outer callback.
     */
    public class VersionCheckTask extends BaseAsyncTask<Void, Void, VersionResult> {

        public final ZhiyueModel model;

        public VersionCheckTask(ZhiyueModel model) {
            this.model = model;
        }

        @Override
        public VersionResult doInBackground(Void... args) {
            AppVersion version = null;
            Exception exception = null;
            try {
                // The network query runs here on the worker thread; an exception it throws becomes
                // the result's error.
                version = model.appVerion();

                Logger.debug(TAG, "query app version");

                if (version != null && StringUtils.isNotBlank(version.getVersion())) {
                    double newVersion = parseVersion(version.getVersion());

                    Logger.debug(TAG, "query app version, newVersion = " + newVersion);

                    double oldVersion = knownVersion;
                    if (oldVersion < newVersion) {
                        knownVersion = newVersion;
                    }
                    // Only a strictly greater number counts as new, so the same major.minor with a
                    // different patch does not.
                    return new VersionResult((oldVersion < newVersion), version, null);
                } else {
                    Logger.debug(TAG, "no new version");
                }
            } catch (Exception e) {
                // 本次check失败
                Logger.debug(TAG, "query app version " + e);
                exception = e;
            }
            // Reached for a null or blank server version, which has no error and leads to
            // onNoNewVersion, or after an exception, which leads to onError.
            return new VersionResult(false, version, exception);
        }

        @Override
        public void onPostExecute(VersionResult result) {
            super.onPostExecute(result);

            // The callback is read on completion, so it may be set after execute. A cancelled task
            // that found a newer version, with no error, reports onNoNewVersion.
            if (!result.hasNewVersion || result.version == null || callback == null || isCancelled()) {
                Logger.debug(TAG, "no new version");
                if (callback != null) {
                    if (result.error != null) {
                        callback.onError(result.error);
                    } else {
                        callback.onNoNewVersion();
                    }
                }
            } else {
                Logger.debug(TAG, "got new version");
                // The server's change list is passed as the desc argument.
                callback.onNewVersion(result.version.getMinVer(), result.version.getUrl(), result.version.getVersion(), result.version.getChanges());
            }
        }

    }

}

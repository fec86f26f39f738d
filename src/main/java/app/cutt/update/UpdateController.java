/*
 * Checks for a newer app version through VersionChecker and acts on the answer. In interactive
 * mode a blocking progress dialog is followed by a no-update, error, optional or forced update
 * dialog. In silent mode the check runs only while the settings flag asks for one, and an update
 * starts only if the app config enables auto-update. The activity is held weakly in a field that
 * every callback reads, so callbacks do nothing once it is gone, and a later checkUpdate redirects
 * pending callbacks to the newer activity. performUpdate tries the vivo store's self-update page
 * first and otherwise falls back to AppUpdater.
 */
package app.cutt.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.update.AppUpdater;
import app.update.VersionChecker;

import java.lang.ref.WeakReference;

import app.analytics.Analytics;

public class UpdateController {

	public final ZhiyueApplication application;
	public final String updateSource;

	public WeakReference<Activity> activityRef;

	public UpdateController(ZhiyueApplication application, String updateSource) {
		this.application = application;
		this.updateSource = updateSource;
	}

	/**
	 * showUpdateDialog selects the interactive path; settings is used only by the silent path,
	 * which is skipped entirely when no check is needed.
	 */
	public void checkUpdate(final UserSettings settings, boolean showUpdateDialog, final Activity activity) {
		final ZhiyueModel model = application.getZhiyueModel();
		activityRef = new WeakReference<Activity>(activity);

		if (showUpdateDialog) {
			// The dialog cannot be cancelled, so it stays until a callback dismisses it; each
			// callback dismisses before checking the activity, so it is not left showing.
			final ProgressDialog updateProgressDialog = createProgressDialog(activity);
			updateProgressDialog.show();
			new VersionChecker(model, ZhiyueApplication.getInstance())
					.setCallback(new VersionChecker.VersionCallback() {
						@Override
						public void onNoNewVersion() {
							updateProgressDialog.dismiss();
							Activity activity = activityRef.get();
							if (activity == null)
								return;

							showNoUpdateDialog(activity);
						}

						@Override
						public void onNewVersion(String forcedUpdate,
                                                 String url, String versionName, String desc) {
							Logger.debug("UpdateController", "get new version, url = " + url + ", desc = " + desc);
							updateProgressDialog.dismiss();
							Activity activity = activityRef.get();
							if (activity == null)
								return;

							showUpdateDialog(forcedUpdate, url, versionName, desc, activity);
						}

						@Override
						public void onError(Exception ex) {
							updateProgressDialog.dismiss();
							Activity activity = activityRef.get();
							if (activity == null)
								return;

							showErrorDialog(activity);
						}
					}).checkNewVersion();
		} else {
			// In the silent path the flag is cleared after a no-version answer and set again on
			// error, so a failed check is retried on the next call.
			if (settings.isUpdateCheckNeeded()) {
				new VersionChecker(model, ZhiyueApplication.getInstance())
						.setCallback(new VersionChecker.VersionCallback() {
							@Override
							public void onNoNewVersion() {
								Logger.debug("UpdateController", "no new version");
								settings.setUpdateCheckNeeded(false);
							}

							@Override
							public void onNewVersion(String forcedUpdate,
                                                     String url, String versionName, String desc) {
								Logger.debug("UpdateController", "get new version " + versionName + ", url = " + url
										+ ", desc = " + desc);
								// With auto-update disabled the flag stays as it was and nothing
								// else happens, so the next silent call checks again.
								if (application.getAppConfig().isAutoUpdateEnabled()) {
									settings.setUpdateCheckNeeded(false);
									Activity activity = activityRef.get();
									if (activity == null)
										return;

									// Marks the update as automatic and treats it as forced only
									// when StringUtils.toBoolean reads the forced flag as true.
									performUpdate(url, desc, true, StringUtils.toBoolean(forcedUpdate), activity);
								}
							}

							@Override
							public void onError(Exception ex) {
								Logger.debug("UpdateController", "on error");
								settings.setUpdateCheckNeeded(true);
							}
						}).checkNewVersion();
			}
		}
	}

	public final ProgressDialog createProgressDialog(Activity activity) {
		final ProgressDialog ret = new ProgressDialog(activity);
		ret.setMessage(activity.getText(R.string.checking_update));
		// Not cancelable, so the user cannot dismiss it while the check runs.
		ret.setCancelable(false);
		ret.setInverseBackgroundForced(false);
		return ret;
	}

	public final void showNoUpdateDialog(final Activity activity) {
		DialogUtils.showInfoDialog(activity,
                activity.getLayoutInflater(), activity.getString(R.string.has_no_new_version), activity
						.getString(R.string.has_no_new_version_msg), activity
						.getString(R.string.btn_ok), false, true,
                null);
	}

	public final void showUpdateDialog(String forcedUpdate, String url, String versionName, String desc,
								  final Activity activity) {
		// Any forcedUpdate value that StringUtils.isBlank does not report as blank leads to the
		// forced dialog, whose only alternative to updating exits the app.
		if (StringUtils.isBlank(forcedUpdate)) {
			showOptionalUpdateDialog(url, versionName, desc, activity);
		} else {
			showForceUpdateDialog(forcedUpdate, url, versionName, desc, activity);
		}
	}

	public final void showErrorDialog(final Activity activity) {
		DialogUtils.showAlertDialog(activity, activity
                .getLayoutInflater(), activity.getString(R.string.has_error), activity.getString(R.string.has_error_msg),
				activity.getString(R.string.btn_ok), true, new DialogUtils.DialogClickListener() {

					@Override
					public void onClick(View v) {

					}

                });
	}

	public final void showOptionalUpdateDialog(final String url, String versionName, final String desc,
										  final Activity activity) {
		DialogUtils.showChoiceDialog(activity, activity.getLayoutInflater(),
				"检测到新版本 （版本号 " + versionName + "）", desc,
				activity.getString(R.string.perform_update_btn),
				activity.getString(R.string.btn_later), false,
				new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.onEvent(activity, "try update");
						// A user-started update from this dialog is neither automatic nor forced.
						performUpdate(url, desc, false, false, activity);
					}
				}, new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(View v) {
						// Declining only records an analytics event.
						Analytics.onEvent(activity, "later");
					}
				});
	}

	public final void performUpdate(String url, String desc, boolean isAutoUpdate, boolean forceUpdate, Activity acty) {
		// AppUpdater, given this controller's updateSource, runs only when tryVivoAppUpdate
		// returns false.
		if (!tryVivoAppUpdate(acty)) {
			AppUpdater appUpdater = new AppUpdater(url, desc, isAutoUpdate, forceUpdate, acty);
			appUpdater.startUpdate(updateSource);
		}
	}

	public final void showForceUpdateDialog(String forcedUpdate, final String url, String versionName,
									   final String desc, final Activity activity) {
		DialogUtils.showConfirmDialog(activity, activity.getLayoutInflater(), activity
						.getString(R.string.perform_update_before_download_force),
				desc, activity.getString(R.string.perform_update_btn),
				activity.getString(R.string.perform_exit_btn), false, new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.onEvent(activity, "try update");
						performUpdate(url, desc, false, true, activity);
					}
				},
				new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.onEvent(activity, "later");
						// Declining a forced update exits the app through the application object.
						application.exitApp(activity);
					}
				});
	}


	/**
	 * Returns true only after starting the vivo store's self-update page for this package. A
	 * missing store package makes getPackageInfo throw, and any exception here, including a failed
	 * startActivity, is logged and yields false so the caller falls back.
	 */
	public final boolean tryVivoAppUpdate(Activity activity) {

		try {
			Logger.debug("UpdateController", "vivoAppUpdate start ");
			PackageInfo appStore =
					activity.getPackageManager().getPackageInfo("com.bbk.appstore", PackageManager.GET_CONFIGURATIONS);
			if (appStore != null) {
				Logger.debug("UpdateController", "vivoAppUpdate versionCode : " + appStore.versionCode);
				// 支持自更新的vivo应用商店版本
				if (appStore.versionCode > 3100) {
					Intent intent = new Intent();
					String packageName = activity.getPackageName();
					// The link carries this app's own package id and a self_update parameter, so
					// the store opens the details page for this app.
					String vivoAppUpdate = "vivomarket://details?id=" + packageName + "&th_name=self_update";
					intent.setData(Uri.parse(vivoAppUpdate));
					// Restricting the intent to the store package means only that app can handle
					// the link.
					intent.setPackage("com.bbk.appstore");
					// NEW_TASK lets the store activity start in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
							Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
					return true;
				}
			}
		} catch (Exception e) {
			Logger.error("UpdateController", "vivoAppUpdate error ", e);
		}
		return false;
	}

}

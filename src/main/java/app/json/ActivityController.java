/*
 * Base for page controllers that adds default lifecycle hooks, page tagging and a guide popup tied
 * to a clip's subscription status. checkSubscribeStatus queries the status on a background task;
 * when both the result code and the data status are 0 it sets popShown and registers popReceiver
 * for the action pop_ plus the clip id. When that broadcast arrives for a user who is not
 * anonymous, the receiver reads the page's last show time, unregisters itself and after 500 ms
 * shows the popup in one of three styles. initView must run before a status of 0 arrives because
 * it creates popReceiver, and release undoes the popup, the receiver and any pending post.
 */
package app.json;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.QueryResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.google.gson.Gson;

import org.apache.http.HttpException;

import tracking.PageTracker;
import activitystack.ActivityStack;
import manager.GuidePopupManager;

public abstract class ActivityController extends BaseController {
	public String logTag = "ActivityController";
	public String pageTag;
	/**
	 * Screen-level flag of its own, separate from BaseController.visible; setVisible only stores
	 * it and never touches the view, unlike setViewVisible.
	 */
	public boolean visible2 = true;
	public PopReceiver popReceiver;
	public boolean popEnabled = true;
	/**
	 * Created on the first broadcast that reaches the receiver; release clears every pending post
	 * on it, including a popup still waiting out its 500 ms.
	 */
	public Handler handler;
	public String fixNavClassName = "com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity";
	/**
	 * Set only when the status check returns status 0; showPopIfNeeded does nothing while it is
	 * false.
	 */
	public boolean popShown;
	/**
	 * Built on first display and reused; releasePopWindow dismisses it and sets it back to null so
	 * the next display builds a new one.
	 */
	public GuidePopupManager popWindow;
	public AsyncQuery<QueryResult> queryTask;

	public ActivityController(Activity activity, View root) {
		super(activity, root);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public static String getLogTag(ActivityController activityController) {
		return activityController.logTag;
	}

	public abstract void onInit(Bundle savedInstanceState);

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public abstract boolean isReady();

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {

	}

	public boolean isCacheable() {
		return true;
	}

	public boolean isFullScreen() {
		return false;
	}

	public boolean isVisible2() {
		return visible2;
	}

	public void setVisible(boolean visible2) {
		this.visible2 = visible2;
	}

	public boolean isPopEnabled() {
		return popEnabled;
	}

	public void setPopEnabled(boolean popEnabled) {
		this.popEnabled = popEnabled;
	}

	public class PopReceiver extends BroadcastReceiver {
		private void showPopIfNeeded(String popLastShowTime,
				boolean isItTime) {
			if (popShown) {
				// A page that has shown the popup before, with compareTime reporting it is not yet
				// due, is skipped; an empty last show time lets it proceed.
				if (!"".equals(popLastShowTime) && !isItTime) {
					return;
				}
				if (popWindow == null)
					popWindow = new GuidePopupManager(activity);
				// The style passed to show depends on the screen on top of the activity stack: 3
				// when it is a FixNavActivity, else 2 for a full-screen page, else 1; a
				// FixNavActivity on top wins even for a full-screen page.
				Activity activity2 = ActivityStack.getInstance().getTopActivity();
				boolean fixNavTop = false;
				if (activity2 != null) {
					if (activity2 instanceof FixNavActivity)
						fixNavTop = true;
				}
				if (fixNavTop) {
					popWindow.show(getPageType(), getPageTag(), 3);
				} else if (isFullScreen()) {
					popWindow.show(getPageType(), getPageTag(), 2);
				} else {
					popWindow.show(getPageType(), getPageTag(), 1);
				}
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// For an anonymous user nothing happens and the receiver stays registered, so a later
			// broadcast is handled again; otherwise it unregisters itself right after scheduling,
			// so the popup is scheduled once per registration.
			if (!ZhiyueApplication.getInstance().getUserManager().isUserAnonymous()) {
				SharedPreferences sharedPreferences = activity.getSharedPreferences("SaveMap",
						Context.MODE_PRIVATE);
				// The last show time is kept per page tag in the SaveMap preferences; subclasses
				// supply the model through getModel, which returns null in this class.
				String popLastShowTime = getModel().getPopLastShowTime(getPageTag(),
						sharedPreferences, "subscribePopLastShowTime");
				boolean isItTime = getModel().compareTime(popLastShowTime);
				if (handler == null) {
					handler = new Handler();
				}
				// Both values are read now and captured by the delayed task, which runs 500 ms
				// later on the thread handler was created on.
				handler.postDelayed(() -> showPopIfNeeded(popLastShowTime, isItTime), 500L);
				ZhiyueApplication.getInstance().unregisterLocalReceiver(popReceiver);
			}
		}
	}

	/**
	 * Needs popReceiver from initView and a model from a subclass's getModel; returns at once when
	 * there is no activity.
	 */
	public void checkSubscribeStatus(final String clipId, String popImgUrl) {
		if (getActivity() == null) {
			return;
		}
		(queryTask = new AsyncQuery<QueryResult>() {

			@Override
			public void query(AsyncQuery<com.dormevio.zhiyue.android.api.model.meta.QueryResult>.Result result) throws Exception {
				try {
					// Only an HttpException is passed on as result.error; a parse failure or any
					// other exception is printed or logged and leaves the error unset, so handle
					// receives no exception for it.
					result.data = ActivityController.this.getModel().queryClipSubscribeStatus(clipId);
				} catch (HttpException e) {
					result.error = e;
					e.printStackTrace();
				} catch (DataParserException e) {
					e.printStackTrace();
				} catch (Exception e) {
					Logger.error(ActivityController.getLogTag(ActivityController.this), "Exception e = " + new Gson().toJson(e));
				}
			}
		}).setCallback(new AsyncQuery.QueryCallback() {

			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception ex, Object data, int what) {
				// Registration happens only for a non-null result whose code and data status are
				// both 0; any other outcome leaves popShown and the receiver untouched.
				if (ex == null && data != null) {
					QueryResult queryResult = (QueryResult) data;
					if (queryResult.getCode() == 0) {
						if (queryResult.getData() != null) {
							if (queryResult.getData().getStatus() == 0) {
								popShown = true;
								// The action name ties the broadcast to this clip, e.g. clip id 42
								// listens for pop_42.
								ZhiyueApplication.getInstance().registerLocalReceiver("pop_" + clipId, popReceiver);
							}
						}
					}
				}
			}
		}).execute(new Void[0]);
	}

	public abstract void loadData();

	public String getPageType() {
		return null;
	}

	public String getPageTag() {
		return pageTag;
	}

	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	public ZhiyueModel getModel() {
		return null;
	}

	public void trackPageView(Object obj, boolean forceTrack) {
		PageTracker.INSTANCE.trackPage(getPageTag());
	}

	/**
	 * A ViewStub root is inflated and replaced by its result, so later calls see a plain view and
	 * skip inflation. The first call creates popReceiver; later calls keep it.
	 */
	public boolean initView(Bundle savedInstanceState, Object args) {
		if (view != null) {
			boolean isView = ViewStub.class.isAssignableFrom(view.getClass());
			if (isView) {
				ViewStub vs = (ViewStub) view;
				view = vs.inflate();
			}
		}
		if (popReceiver == null) {
			popReceiver = new PopReceiver();
		}
		return true;
	}

	public void releasePopWindow() {
		if (popWindow != null) {
			popWindow.dismiss();
			popWindow = null;
		}
	}

	/** Frees what the controller holds; its screen calls it on the way out (onDestroy). */
	public void release() {
		releasePopWindow();
		if (popReceiver != null) {
			ZhiyueApplication.getInstance().unregisterLocalReceiver(popReceiver);
		}
		if (handler != null) {
			// Passing null removes every pending callback and message on handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void onDestroy() {
		release();
	}

	/** Shows data given after the views are set up; refresh asks for a reload. */
	public void updateData(Object data, boolean refresh) {
	}

	/** The screens' names for initView and updateData. */
	public boolean initContent(Bundle savedInstanceState, Object args) {
		return initView(savedInstanceState, args);
	}

	public void refreshContent(Object data, boolean refresh) {
		updateData(data, refresh);
	}

	/** The screens' names for the controller's start (initView) and its return to view (trackPageView). */
	public boolean onCreate(Bundle savedInstanceState, Object args) {
		return initView(savedInstanceState, args);
	}

	public void onResume(Object data, boolean fromUser) {
		// fromUser goes in as forceTrack; trackPageView here ignores both arguments and tracks by
		// page tag only.
		trackPageView(data, fromUser);
	}

	/** Told when the page's list has finished a pull-to-refresh. */
	public void onRefreshComplete() {
	}
}

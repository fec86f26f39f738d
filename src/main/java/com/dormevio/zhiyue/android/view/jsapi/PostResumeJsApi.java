/*
 * Handles the "postResume" page call by opening the resume creation screen for a result with
 * request code 10096. It walks the activity stack to the first WelvivoMainActivity and takes the
 * resume from that activity's controller. If no such activity is found, or the lookup throws, an
 * empty ResumeBvo is passed instead.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;

import activitystack.ActivityStack;

import java.util.Iterator;

//发布简历
public class PostResumeJsApi extends JsApiBase {

	public static int apiType = 0;

	public Activity activity;
	public WebView webView;

	public PostResumeJsApi(Activity activity, WebView webView) {
		super("postResume", apiType);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		try {

			Logger.debug("PostResumeJsApi", "doJsApi ");
			ResumeBvo resumeBvo = null;
			// The inner try keeps a failed lookup, such as a null controller or info, from
			// stopping the screen from opening.
			try {
				Iterator<Activity> iterator = ActivityStack.getInstance().getActivities().iterator();
				while (iterator.hasNext()) {
					Activity actItem = iterator.next();
					if (actItem instanceof WelvivoMainActivity) {
						WelvivoMainActivity welvivoMainActivity = (WelvivoMainActivity) actItem;
						resumeBvo = welvivoMainActivity.getWelvivoManController().getWelvivoInfo().getResume();
						break;
					}
				}
			} catch (Exception e) {
				Logger.error("PostResumeJsApi", "doJsApi error ", e);
			}
			// Whatever happened above, the screen always receives a non-null resume.
			if (resumeBvo == null){
				Logger.debug("PostResumeJsApi", "doJsApi resumeBvo == null");
				resumeBvo = new ResumeBvo();
			} else {
				Logger.debug("PostResumeJsApi", "doJsApi resumeBvo not null");
			}
			CreationResumeActivity.startForResult(activity, 10096, resumeBvo);
		} catch (Exception e) {
			Logger.error("PostResumeJsApi", "doJsApi error ", e);
		}
	}
}

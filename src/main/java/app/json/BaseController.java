/*
 * Holds the activity and root view a controller works on, with a visibility flag, and routes
 * resource lookups and toasts through the activity. findView searches the root view when there is
 * one and the activity's window otherwise, while setViewVisible keeps the flag in step with the
 * root view's visibility.
 */
package app.json;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils2;

public class BaseController {
	public final Activity activity;
	public final FragmentActivity fragmentActivity;
	public View view;
	public ZhiyueApplication zhiyueApp;
	public boolean visible;

	public BaseController(Activity activity, View view) {
		this.visible = true;
		this.zhiyueApp = ZhiyueApplication.getInstance();
		this.activity = activity;
		this.view = view;
		// Left null when the activity is not a FragmentActivity, so callers must check it before
		// use.
		if (activity instanceof FragmentActivity) this.fragmentActivity = (FragmentActivity) activity;
		else this.fragmentActivity = null;
	}

	public void setViewVisible(boolean visible) {
		// With no root view the argument is ignored and the flag is reset to true; hiding uses
		// GONE, so the view gives up its layout space.
		if (this.view != null) {
			this.visible = visible;
			this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else this.visible = true;
	}

	public View findView(int resId) {
		if (this.view != null) return this.view.findViewById(resId);
		return this.activity.findViewById(resId);
	}

	public Activity getActivity() {
		return this.activity;
	}

	public Application getApplication2() {
		return getActivity().getApplication();
	}

	public Context getAppContext() {
		return getActivity().getApplicationContext();
	}

	public Resources getResources2() {
		return getActivity().getResources();
	}

	public String getString2(int resId) {
		return getActivity().getString(resId);
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void showToast(int resId) {
		ToastUtils2.show(getActivity(), resId);
	}

	public void showToastText(String text) {
		ToastUtils2.showText(getActivity(), text);
	}

	/** The same application as zhiyueApp, under the name the dating controllers read. */
	public final ZhiyueApplication application = ZhiyueApplication.getInstance();
}

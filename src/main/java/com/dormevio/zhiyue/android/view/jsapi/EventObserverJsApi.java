/*
 * Lets page script tie named events to script callbacks. doJsApi parses an add or remove request.
 * addObserver and removeObserver keep the event-to-callback map and register one shared
 * ObserverReceiver with the application for each event. That receiver forwards each matching
 * broadcast to the WebView. The map and receiver are created lazily and reused, and onPause
 * unregisters the receiver and drops the map, so observers must be added again afterwards.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EventObserverJsApi extends JsApiBase {

	public static int typeId = 2;
	public HashMap<String, String> observerCallbacks = null;
	public ObserverReceiver observerReceiver = null;
	public WebView webView;

	public EventObserverJsApi(WebView webView) {
		super("eventObserver", EventObserverJsApi.typeId);
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		try {
			Logger.debug("EventObserverJsApi", "doJsApi  ");
			String action = getApiParam(0);
			String event = getApiParam(1);
			Logger.debug("EventObserverJsApi", "action: " + action + " event:" + event);
			// A null action throws here; that and any other exception is caught and logged below,
			// so a bad request changes nothing.
			if (action.equals("add")) {
				HashMap<String, String> params = getOtherParams();
				String cb = params.get("callback");
				if (cb != null && webView != null) {
					addObserver(event, cb);
				} else {
					int count = getUrlParamCount();
					if (count < 3)
						return;
					String callback = getApiParam(2);
					if (webView != null) {
						addObserver(event, callback);
					}
				}
			} else if (action.equals("remove")) {
				removeObserver(event);
			}
		} catch (Exception e) {
			Logger.error("EventObserverJsApi", "doJsApi error ", e);
		}

	}

	/**
	 * Holds its owner only weakly so the application-level registration does not keep the API
	 * object and its WebView alive; once the owner is collected, broadcasts are ignored.
	 */
	public static class ObserverReceiver extends BroadcastReceiver {
		public WeakReference<EventObserverJsApi> ownerRef;

		public ObserverReceiver(EventObserverJsApi owner) {
			ownerRef = new WeakReference<EventObserverJsApi>(owner);
		}

		@Override
		public void finalize() throws Throwable {
			super.finalize();
			Logger.debug("WebViewBroadCastReceiver", "finalize");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			EventObserverJsApi owner = ownerRef.get();
			if (owner != null) {
				String event = intent.getAction();
				String callback = owner.observerCallbacks.get(event);
				Logger.debug("WebViewBroadCastReceiver", "onReceive event: " + event + " callback: " + callback);
				if (StringUtils.isNotBlank(callback)) {
					String message = null;
					BaseBundle bundle = intent.getExtras();
					if (bundle != null) {
						message = StringUtils.normalize(bundle.getString("message"));
					}
					// Script gets two arguments: the normalized message extra as a JSON string
					// (empty when blank) and every extra as a JSON object; extras message=hi and
					// n=3 can give "hi", {"message":"hi","n":3}.
					Map<String, Object> result = new HashMap<String, Object>();
					if (bundle != null) {
						for (String key : bundle.keySet()) {
							result.put(key, bundle.get(key));
						}
					}
					owner.executeToJsWithValue(owner.webView, callback,
							new Gson().toJson(StringUtils.isNotBlank(message) ? message : "") + ", " + new Gson().toJson(result));
				}
			}
		}
	}

	@Override
	public void onPause() {
		if (observerCallbacks != null && !observerCallbacks.isEmpty()) {
			ZhiyueApplication.getInstance().unregisterEventReceiver(getObserverReceiver());
			observerCallbacks.clear();
			observerCallbacks = null;
		}

	}

	public final void addObserver(String event, String callback) {
		Logger.debug("EventObserverJsApi", "addObserver event:" + event + "callback:" + callback);
		if (StringUtils.isNotBlank(event) && StringUtils.isNotBlank(callback)) {
			// Removing first replaces any earlier callback for the event; if that empties the map
			// the receiver is unregistered, then registered again on the next line.
			removeObserver(event);
			getObserverCallbacks().put(event, callback);
			ZhiyueApplication.getInstance().registerEventReceiver(event, getObserverReceiver());
		}
	}

	public final HashMap<String, String> getObserverCallbacks() {
		if (observerCallbacks == null) {
			observerCallbacks = new HashMap<String, String>();
		}
		return observerCallbacks;
	}

	public final ObserverReceiver getObserverReceiver() {
		if (observerReceiver == null) {
			observerReceiver = new ObserverReceiver(this);
		}
		return observerReceiver;
	}

	public final void removeObserver(String event) {
		Logger.debug("EventObserverJsApi", "removeObserver event:" + event);
		getObserverCallbacks().remove(event);
		// The shared receiver stays registered while any event still has a callback and is
		// unregistered only when the map becomes empty.
		if (getObserverCallbacks().isEmpty())
			ZhiyueApplication.getInstance().unregisterEventReceiver(getObserverReceiver());
	}

}

/*
 * Handles "state": the first call parameter picks which device state to report, and the answer
 * goes back to this WebView as a string. Only "gps" and "bluetooth" are checked; "wifi", "push"
 * and any other type send no reply.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;

public class StateJsApi extends JsApiBase {

	public static int jsApiId = 1;
	public Activity activity;
	public WebView webView;

	private static final String TAG = "StateJsApi";

	public StateJsApi(Activity activity, WebView webView) {
		super("state", jsApiId);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		try {
			Logger.debug(TAG, "doJsApi : " + getStateType());
			// A null state type makes the string switch throw NullPointerException, which is
			// logged below.
			switch (getStateType()) {
			case "gps":
				checkGpsState();
				break;
			case "bluetooth":
				checkBluetoothState();
				break;
			case "wifi":
				break;
			case "push":
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error(TAG, "doJsApi error ", e);
		}
	}

	public final void checkBluetoothState() {
		try {

			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
					.getDefaultAdapter();
			// The reply is "-1" when the device has no Bluetooth adapter, "1" when the adapter is
			// enabled and "0" otherwise.
			String val = "0";
			if (mBluetoothAdapter == null) {
				val = "-1";
			}
			boolean enable = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
			if (enable) {
				val = "1";
			}
			Logger.debug(TAG, "bluetoothState val : " + val);
			callBackToJs(webView, val);
		} catch (Exception e) {
			// On failure nothing is sent back, so the page gets no answer.
			Logger.error(TAG, "bluetoothState error ", e);
		}
	}

	public final void checkGpsState() {
		try {
			String val = "0";
			LocationManager alm = (LocationManager) activity
					.getSystemService(Context.LOCATION_SERVICE);
			boolean gpsProvider = alm
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkProvider = alm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// Either the GPS or the network location provider being enabled reports "1"; with both
			// off the reply is "0".
			if (gpsProvider || networkProvider) {
				val = "1";
			}
			Logger.debug(TAG, "gpsState val : " + val);
			callBackToJs(webView, val);
		} catch (Exception e) {
			Logger.error(TAG, "gpsState error ", e);
		}
	}

	public String getStateType() {
		return getApiParamWithoutQuery(0);
	}
}

/*
 * Offers a bottom-sheet dialog that opens a location in one of three installed map apps, keyed
 * "amap", "baidu" and "qq". showMapDialog hides the buttons whose app package is missing and wires
 * each button to openAmap, openBaidu or openQq, which pass a fixed key to startNavigation. That
 * builds an explicit VIEW intent through buildMapIntent, starts it and closes the dialog.
 * Locations travel as "lng,lat" strings and become LatLng2 values through parse, which can swap
 * and normalizes them.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import java.net.URLEncoder;

public class MapNavigator {

	/**
	 * The dialog is dismissed even when no intent was built, so it must be non-null; a null intent
	 * means the app is not installed.
	 */
	public static void startNavigation(String type, Context act, String loca, String name,
			Dialog dialog) {
		Intent intent = buildMapIntent(type, loca, name);
		if (intent != null)
			act.startActivity(intent);
		dialog.dismiss();
	}

	/**
	 * Each key maps to one package name; an unknown key gives false, and a missing package makes
	 * getPackageInfo throw NameNotFoundException, caught here as false.
	 */
	public static boolean isMapAppInstalled(String type) {
		String packageName;
		if ("amap".equals(type))
			packageName = "com.autonavi.minimap";
		else if ("baidu".equals(type))
			packageName = "com.baidu.BaiduMap";
		else if ("qq".equals(type))
			packageName = "com.tencent.map";
		else
			return false;

		try {
			PackageManager pm = ZhiyueApplication.getInstance().getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (info != null)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each open method fixes the key for one button; the view argument only matches the click
	 * listener's shape.
	 */
	public static void openAmap(Context act, String loca, String name, Dialog dialog, View v) {
		startNavigation("amap", act, loca, name, dialog);
	}

	public static void openBaidu(Context act, String loca, String name, Dialog dialog, View v) {
		startNavigation("baidu", act, loca, name, dialog);
	}

	public static void openQq(Context act, String loca, String name, Dialog dialog, View v) {
		startNavigation("qq", act, loca, name, dialog);
	}

	public static Intent buildMapIntent(String type, String loca, String name) {
		// Installation is checked again here, so a stale dialog button yields null instead of an
		// intent no app handles.
		if (!isMapAppInstalled(type))
			return null;

		LatLng2 latLng = parseLatLng(loca);
		if (name == null)
			name = "";

		// A name already containing "%" is taken as encoded and left alone; otherwise URLEncoder
		// with the platform default charset turns "West Gate" into "West+Gate".
		if (!name.contains("%"))
			name = URLEncoder.encode(name);

		Intent intent = null;
		// Each URI puts lat before lng, and setPackage pins the intent to that one app; the
		// "baidu" URI also declares gcj02 coordinates.
		if ("amap".equals(type)) {
			intent = new Intent("android.intent.action.VIEW",
					Uri.parse("androidamap://viewMap?sourceApplication=demo&poiname=" + name
							+ "&lat=" + latLng.lat + "&lon=" + latLng.lng));
			intent.setPackage("com.autonavi.minimap");
		} else if ("baidu".equals(type)) {
			intent = new Intent("android.intent.action.VIEW",
					Uri.parse("baidumap://map/marker?location=" + latLng.lat + "," + latLng.lng
							+ "&title=" + name + "&src=andr.baidu.openAPIdemo&coord_type=gcj02"));
			intent.setPackage("com.baidu.BaiduMap");
		} else if ("qq".equals(type)) {
			intent = new Intent("android.intent.action.VIEW",
					Uri.parse("qqmap://map/marker?marker=coord:" + latLng.lat + "," + latLng.lng
							+ ";title:" + name + "&referer=demo"));
			intent.setPackage("com.tencent.map");
		}
		return intent;
	}

	public static void showMapDialog(final Context activity, final String loca, final String name) {
		// Strings shorter than 5 characters, such as "1,2", show nothing.
		if (loca == null || loca.length() < 5)
			return;
		final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View submitView = inflater.inflate(R.layout.dialog_map, null);
		TextView amapBtn = (TextView) submitView.findViewById(R.id.tv_amap_btn);
		TextView baidumapBtn = (TextView) submitView.findViewById(R.id.tv_baidumap_btn);
		TextView qqmapBtn = (TextView) submitView.findViewById(R.id.tv_qqmap_btn);
		if (!MapNavigator.isMapAppInstalled("amap"))
			amapBtn.setVisibility(View.GONE);

		if (!MapNavigator.isMapAppInstalled("baidu"))
			baidumapBtn.setVisibility(View.GONE);

		if (!MapNavigator.isMapAppInstalled("qq"))
			qqmapBtn.setVisibility(View.GONE);

		// Each listener uses the captured location, name and dialog, so a click needs nothing from
		// the view.
		amapBtn.setOnClickListener(v1 -> MapNavigator.openAmap(activity, loca, name, dialog, v1));

		baidumapBtn.setOnClickListener(v12 -> MapNavigator.openBaidu(activity, loca, name, dialog, v12));

		qqmapBtn.setOnClickListener(v13 -> MapNavigator.openQq(activity, loca, name, dialog, v13));

		TextView cancel = (TextView) submitView.findViewById(io.rong.sight.R.id.tv_cancel);
		cancel.setBackgroundResource(R.drawable.btn_vote_cancle);
		cancel.setOnClickListener(v -> MapNavigator.dismissDialog(dialog, v));

		dialog.setContentView(submitView);
		// Tapping outside cancels; the window sits at the bottom, lifted 20 px from that edge by
		// lp.y.
		dialog.setCanceledOnTouchOutside(true);
		Window w = dialog.getWindow();
		w.setGravity(Gravity.BOTTOM);
		android.view.WindowManager.LayoutParams lp = w.getAttributes();
		lp.y = 20;
		w.setAttributes(lp);
		dialog.show();
	}

	public static void dismissDialog(Dialog dialog, View view) {
		dialog.dismiss();
	}

	public static LatLng2 parseLatLng(String loca) {
		return LatLng2.parse(loca);
	}

	/**
	 * Immutable point: both fields are final and set once in a constructor.
	 */
	public static final class LatLng2 implements Cloneable {
		public final double lat;

		public final double lng;

		public LatLng2(double lat, double lng) {
			this(lat, lng, true);
		}

		/**
		 * With normalize, lng outside [-180, 180) wraps: 190 gives ((10 % 360) + 360) % 360 - 180
		 * = -170. lat out of range is logged and clamped, so 95 becomes 90. Without normalize both
		 * are stored as given.
		 */
		public LatLng2(double lat, double lng, boolean normalize) {
			if (normalize) {
				if (!(-180 <= lng && lng < 180))
					lng = ((((lng - 180) % 360) + 360) % 360) - 180;

				if (lat < -90 || lat > 90) {
					Logger.warn("MAP", "非法坐标值");
				}
				lat = Math.max(-90, Math.min(90, lat));

				this.lat = lat;
				this.lng = lng;
			} else {
				this.lat = lat;
				this.lng = lng;
			}
		}

		// Accepts "lng,lat"; swaps the values when the second one is out of latitude range.
		public static LatLng2 parse(String latlngStr) {
			String[] split = latlngStr.split(",");
			if (split.length >= 2) {
				// Index 0 is lng and index 1 lat: "116.4,39.9" gives lat 39.9, lng 116.4, and
				// "39.9,116.4" puts 116.4 in the lat slot, so the swap yields the same point.
				// Fewer than two parts gives null, extra parts are ignored, and a non-numeric part
				// throws NumberFormatException.
				double lat = Double.parseDouble(split[1]);
				double lng = Double.parseDouble(split[0]);

				if (lat > 90.0 || lat < -90.0) {
					double tmp = lat;
					lat = lng;
					lng = tmp;
				}

				return new LatLng2(lat, lng);
			}
			return null;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof LatLng2))
				return false;
			LatLng2 p = (LatLng2) o;
			// Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, in step with
			// hashCode.
			return Double.doubleToLongBits(lat) == Double.doubleToLongBits(p.lat)
					&& Double.doubleToLongBits(lng) == Double.doubleToLongBits(p.lng);
		}

		@Override
		public final int hashCode() {
			long latBits = Double.doubleToLongBits(lat);
			long lngBits = Double.doubleToLongBits(lng);
			// Folds the high and low 32 bits of each coordinate as Double.hashCode does, then
			// combines the two with factor 31.
			return ((int) (latBits ^ (latBits >>> 32)) + 31) * 31 + (int) (lngBits ^ (lngBits >>> 32));
		}

		@Override
		public final LatLng2 clone() {
			// The copy goes through the normalizing constructor, so a point built with normalize
			// false comes back wrapped and clamped.
			return new LatLng2(lat, lng);
		}

		@Override
		public String toString() {
			return "lat/lng: (" + lat + "," + lng + ")";
		}
	}

	/**
	 * Navigation to a place: the sheet of the installed map apps for the destination (lat, lng); the map apps start
	 * from where the phone is, so the origin is not handed on.
	 */
	public static void navigate(Context activity, double fromLat, double fromLng, String name, double lat, double lng) {
		// Builds "lng,lat", the order parse reads: lat 39.9, lng 116.4 becomes "116.4,39.9".
		showMapDialog(activity, lng + "," + lat, name);
	}
}

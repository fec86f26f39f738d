/*
 * Collects device facts for the app: screen metrics held in portrait order, cache subdirectories
 * on external or internal storage, network state, permission checks, version info and a stable
 * device id. The constructor fills displayMetrics and the storage flags, which getCacheDir and the
 * ...Dir helpers built on getSubDir then read. System managers are fetched lazily through the
 * null-guarded getSystemService and cached in fields. getDeviceId returns a stored id from prefs
 * when isInvalidId accepts it, otherwise tests a chain of hardware and random candidates and
 * stores the first one accepted. Static helpers cover text measuring, intent checks and pixel
 * sizes.
 */
package app.util;

import permission.PermissionUtils;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.CacheDirNames;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DigestUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {

	public final Context context;

	public final UserSettings prefs;

	/**
	 * Filled by the constructor with width no larger than height; stays null when the context was
	 * null.
	 */
	public DisplayMetrics displayMetrics;

	/**
	 * appKey is assigned here after its field initializer has already run, so the channel value is
	 * the one kept. With a null context the constructor stops early, leaving displayMetrics null
	 * and both storage flags false.
	 */
	public DeviceInfo(Context context, UserSettings prefs, String channel) {
		super();
		this.context = context;
		this.prefs = prefs;
		this.appKey = channel;
		if (context == null)
			return;
		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		// Swaps so widthPixels ends up the shorter side: a landscape 1920x1080 reading becomes
		// width 1080, height 1920.
		int tmp = displayMetrics.widthPixels;
		if (tmp > displayMetrics.heightPixels) {
			displayMetrics.widthPixels = displayMetrics.heightPixels;
			displayMetrics.heightPixels = tmp;
		}

		// Storage state is read once here; getCacheDir relies on these flags until
		// checkExternalStorage runs again.
		checkExternalStorage();
	}

	/**
	 * Reads the ro.serialno system property through reflection on SystemProperties; the class
	 * object is passed as receiver because get is static. Any failure returns null, which
	 * isInvalidId rejects.
	 */
	public static String getSerialNumber() {
		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method getMethod = systemProperties.getMethod("get", String.class);
			return (String) getMethod.invoke(systemProperties, "ro.serialno");
		} catch (Exception e) {
			return null;
		}
	}

	public String appKey = null;

	public TelephonyManager telephonyManager;

	public ConnectivityManager connectivityManager;

	public LocationManager locationManager;

	/**
	 * Both flags are set together by checkExternalStorage; getCacheDir picks external storage only
	 * when both are true.
	 */
	public boolean externalStorageReadable = false;

	public boolean externalStorageWritable = false;

	/**
	 * Cached after the first non-null lookup; while getSystemService returns null, each call tries
	 * again.
	 */
	public ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null)
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Long screen side minus the adjustForFlymeBar deduction minus the status bar, e.g. 1920 - 0 -
	 * 72 = 1848 when no deduction applies.
	 */
	public int getContentHeight() {
		return adjustForFlymeBar(context, displayMetrics.heightPixels) - getStatusBarHeight();
	}

	public int getDimensionPixels(int id) {
		return getPixelSize(context, id);
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public File getImagesDir() {
		return getSubDir(".images");
	}

	public LocationManager getLocationManager() {
		if (locationManager == null)
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		return locationManager;
	}

	/**
	 * Empty when private data is off, when no MAC is found or on any Throwable; otherwise the
	 * result is DigestUtils.digest of the address, not the address itself.
	 */
	public String getMacAddress() {
		if (!ZhiyueApplication.getInstance().canAccessPrivateData())
			return "";
		try {
			Logger.debug("SystemManagers", "getMacAddress");
			String macAddress = getMacAddress2(context);
			Logger.debug("SystemManagers", "getMacAddress mac : " + macAddress);
			if (TextUtils.isEmpty(macAddress))
				return "";
			return DigestUtils.digest(macAddress);
		} catch (Throwable e) {
			Logger.error("SystemManagers", "getMacAddress error ", e);
			return "";
		}
	}

	public String getMacAddress2(Context context) {
		if (context == null) {
			return "";
		}
		String macAddress = "";
		// Sources by API level: below M only WifiManager; on M socket, then sysfs files, then
		// WifiManager; above M socket, then WifiManager. TextUtils.isEmpty also covers the null
		// that getMacFromSocket gives on SocketException.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			macAddress = getMacFromWifi(context);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
			macAddress = getMacFromSocket();
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = getMacFromSysFile();
				if (TextUtils.isEmpty(macAddress)) {
					macAddress = getMacFromWifi(context);
				}
			}
		} else {
			macAddress = getMacFromSocket();
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = getMacFromWifi(context);
			}
		}
		return macAddress;
	}

	public final String getMacFromSocket() {
		try {
			return NetworkUtils2.getMacAddress();
		} catch (SocketException e) {
			return null;
		}
	}

	public final String getMacFromSysFile() {
		try {
			// Paths are tried in order and the first readable first line wins; readFirstLine
			// yields null for a missing or empty file, so the loop moves on.
			String[] arrStr = new String[] { "/sys/class/net/wlan0/address",
					"/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address" };
			for (int i = 0; i < arrStr.length; i++) {
				String data = readFirstLine(arrStr[i]);
				if (data != null) {
					return data;
				}
			}
		} catch (Throwable e) {
			return null;
		}
		return null;
	}

	public final String getMacFromWifi(Context context) {
		if (context == null)
			return "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = null;
			// Without ACCESS_WIFI_STATE, or with no WifiManager, this falls through to the empty
			// string.
			if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				if (wifiManager != null) {
					wifiInfo = wifiManager.getConnectionInfo();
					return wifiInfo.getMacAddress();
				}
			}
		} catch (Throwable e) {
			return "";
		}
		return "";
	}

	public String getPhoneImei() {
		try {
			// From Q on the method returns "" without touching TelephonyManager; below Q it also
			// needs READ_PHONE_STATE. It never returns null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				return "";

			String p = Manifest.permission.READ_PHONE_STATE;
			if (!PermissionUtils.isGranted(context, p))
				return "";

			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				String imeiId = tm.getDeviceId();
				return imeiId == null ? "" : imeiId;
			}
		} catch (Exception e) {
			Logger.error("SystemManagers", "getPhoneIMEI error ", e);
		}
		return "";
	}

	public String getAndroidId() {
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
			// Null from the settings provider becomes "", so callers only test for emptiness.
			return androidId == null ? "" : androidId;
		} catch (Exception e) {
			Logger.error("SystemManagers", "getAndroidID error ", e);
			return "";
		}
	}

	/**
	 * Null stays null; "aa:bb:cc" becomes "aabbcc".
	 */
	public final String stripColons(String uid) {
		if (uid == null)
			return null;
		return uid.replace(":", "");
	}

	public File getAudioDir() {
		return getSubDir("audios");
	}

	/**
	 * External cache only when storage is both readable and writable, else the internal cache. A
	 * regular file at that path is deleted and replaced by a directory; mkdirs results are not
	 * checked and the result can be null. Synchronized on this, the same lock getSubDir and
	 * getCacheDirCompat take, so nested calls re-enter it.
	 */
	public synchronized File getCacheDir() {
		File cacheDir = null;
		if (externalStorageReadable && externalStorageWritable) {
			cacheDir = context.getExternalCacheDir();
		} else {
			cacheDir = context.getCacheDir();
		}
		if (cacheDir != null) {
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			} else if (!cacheDir.isDirectory()) {
				cacheDir.delete();
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	public long getCacheSizeBytes() {
		File cacheDir = getCacheDir();
		long size = FileUtils2.getSize(cacheDir);
		// getCacheDirCompat returns getCacheDir() here, so the equals check keeps the same tree
		// from being counted twice; its arguments are not read.
		File fileCacheDirCompat = getCacheDirCompat(context, true);
		if (fileCacheDirCompat != null && !fileCacheDirCompat.equals(cacheDir))
			size += FileUtils2.getSize(fileCacheDirCompat);
		return size;

	}

	public synchronized File getCacheDirCompat(Context context, boolean external) {
		return getCacheDir();
	}

	public File getDataDir() {
		return getSubDir(CacheDirNames.DATA);
	}

	public File getDownloadDir() {
		return getSubDir("download");
	}

	// Falls back through IMEI, serial, Android ID, MAC, OAID and finally a random UUID.
	public String getDeviceId() {
		// The fallback argument "errorDeviceId" is one isInvalidId rejects, so a stored value that
		// fails the check starts the search below.
		String result = getPrefs().getDeviceId(context, "errorDeviceId");
		if (!isInvalidId(result))
			return result;

		String candidate = getPhoneImei();
		// step counts skipped sources for the log: IMEI gives 0, serial 1, Android ID 2, MAC 3,
		// digested OAID 4; the UUID ends at 4 when no OAID was stored and at 5 when the OAID
		// digest was itself rejected.
		int step = 0;
		if (isInvalidId(candidate)) {
			step++;
			candidate = getSerialNumber();
			if (isInvalidId(candidate)) {
				step++;
				candidate = Settings.Secure.getString(context.getContentResolver(), "android_id");
				if (isInvalidId(candidate)) {
					step++;
					candidate = getMacAddress();
					// getMacAddress already returns a digest or "", so this only removes any
					// colons the value holds.
					candidate = stripColons(candidate);
					if (isInvalidId(candidate)) {
						candidate = getPrefs().getString("oaid", null);
						if (StringUtils.isNotBlank(candidate)) {
							candidate = DigestUtils.digest(candidate);
							step++;
						}

						if (isInvalidId(candidate)) {
							// Dropping the dashes leaves 32 hex characters, well past the length
							// rule in isInvalidId.
							candidate = UUID.randomUUID().toString();
							candidate = candidate.replace("-", "");
							step++;
						}
					}
				}
			}
		}

		// Written back through the same prefs object read at the top, so later calls can return it
		// at the first check.
		getPrefs().setDeviceId(context, candidate);
		Logger.info("SystemManagers", "Calc device id %s step %s", candidate, step);
		return candidate;
	}

	public UserSettings getPrefs() {
		return prefs;
	}

	public TelephonyManager getTelephonyManager() {
		if (telephonyManager == null)
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager;
	}

	public File getTempDir() {
		return getSubDir(CacheDirNames.TEMP);
	}

	/**
	 * versionCode stays -1 and versionName null while loading fails, so these getters query
	 * PackageManager again on each call until one succeeds.
	 */
	public int getVersionCode() {
		if (versionCode == -1)
			loadPackageInfo(context);
		return versionCode;
	}

	public String getVersionName() {
		if (versionName == null)
			loadPackageInfo(context);
		return versionName;
	}

	public int versionCode = -1;

	public String versionName = null;

	/**
	 * Fills both fields from one PackageInfo; a blank package name or NameNotFoundException leaves
	 * them unchanged.
	 */
	public void loadPackageInfo(Context context) {
		try {
			String pkgName = context.getPackageName();
			if (StringUtils.isNotBlank(pkgName)) {
				PackageInfo info = context.getPackageManager().getPackageInfo(pkgName,
						PackageManager.GET_CONFIGURATIONS);
				versionCode = info.versionCode;
				versionName = info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null context gives false. From M on, Context.checkSelfPermission is called by reflection and
	 * any Throwable counts as denied; below M, PackageManager.checkPermission is asked about this
	 * package.
	 */
	public boolean hasPermission(Context context, String permission) {
		if (context == null) {
			return false;
		}
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				Class clazz = Class.forName("android.content.Context");
				Method method = clazz.getMethod("checkSelfPermission", String.class);
				int rest = (Integer) method.invoke(context, permission);
				if (rest != PackageManager.PERMISSION_GRANTED) {
					result = false;
				}
			} catch (Throwable e) {
				result = false;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * MEDIA_MOUNTED sets both flags, MEDIA_MOUNTED_READ_ONLY only the readable one, and any other
	 * state clears both.
	 */
	public final void checkExternalStorage() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			externalStorageWritable = true;
			externalStorageReadable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			externalStorageWritable = false;
			externalStorageReadable = true;
		} else {
			externalStorageWritable = false;
			externalStorageReadable = false;
		}

	}

	public boolean isFastMobileNetwork() {
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		// Only an available, connected mobile network qualifies; Wi-Fi or no active network gives
		// false.
		if ((info == null) || (!info.isAvailable()) || info.getType() != ConnectivityManager.TYPE_MOBILE
				|| !info.isConnected()) {
			return false;
		}
		// Only these four subtypes count as fast; every other subtype gives false.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		default:
			return false;
		}
	}

	public boolean isNetworkConnected() {
		NetworkInfo netInfo = getConnectivityManager().getActiveNetworkInfo();
		// Needs an active network that is both available and connected.
		if (netInfo == null || !netInfo.isAvailable() || !netInfo.isConnected())
			return false;
		return true;
	}

	public boolean isWifiConnected() {
		// Reads the Wi-Fi network's own state, whichever network is currently active.
		NetworkInfo info = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info.getState() == NetworkInfo.State.CONNECTED);
	}

    public static int getSdkVersion() {
        // Build.VERSION.SDK is a string; an unparsable value yields -1.
        String sdkStr = Build.VERSION.SDK;
        try {
        	return Integer.parseInt(sdkStr);
        } catch (Exception e) {
            return -1;
        }
    }

	public int getStatusBarHeight() {
		Class<?> c;

		Object obj;

		Field field;

		int x;

		int statusBarHeight = 0;
		// First path: the status_bar_height field of the internal R$dimen class gives a resource
		// id, resolved through the app's resources.
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			// Fallback: the system resource is looked up and its pixel size rescaled by system
			// density over app density, rounded half away from zero; e.g. 72 px at app density 2.0
			// and system density 3.0 gives 108. Without the resource, 25 dp is used: density 2.75
			// gives ceil(68.75) = 69.
			int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen",
					"android");
			if (resourceId > 0) {
				int heightInDevice = context.getResources().getDimensionPixelSize(resourceId);
				float densityInDevice = context.getResources().getDisplayMetrics().density;
				float densityInOs = Resources.getSystem().getDisplayMetrics().density;
				float heightF = heightInDevice * densityInOs / densityInDevice;
				statusBarHeight = (int) (heightF >= 0 ? heightF + 0.5f : heightF - 0.5f);
			} else {
				statusBarHeight = (int) Math.ceil(25 * displayMetrics.density);
			}
		}
		return statusBarHeight;
	}

	public static int getPixelSize(Context context, int id) {
		return context.getResources().getDimensionPixelSize(id);
	}

	/**
	 * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
	 * startActivity requires for implicit intents.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager manager = context.getPackageManager();
		final List<ResolveInfo> resolvedActivities = manager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return resolvedActivities != null && resolvedActivities.size() > 0;
	}

	public static int adjustForFlymeBar(Context context, int contentHeight) {
		String display = Build.DISPLAY;
		if (display.contains("Flyme")) {
			try {
				String flymeVersion = display.trim().split(" ")[1].split("\\.")[0];
				if (Integer.parseInt(flymeVersion) >= 2)
					contentHeight -= DensityUtils.dpToPx(context, 48);
			} catch (Exception e) {
				// do nothing
			}
		}
		return contentHeight;
	}

	// Placeholder ids and ids made of a single repeated character are treated as invalid.
	public static boolean isInvalidId(String deviceSn) {
		// Examples: "abc" fails the length rule, "00000000" is one repeated character, "unknown"
		// matches the prefix, while "12345678" is accepted.
		if (deviceSn == null || deviceSn.length() < 8 || deviceSn.equals("errorDeviceId")
				|| deviceSn.equals("DeviceId"))
			return true;
		if (deviceSn.startsWith("unknow")) {
			return true;
		}
		char c = deviceSn.charAt(0);
		// The loop returns false at the first character that differs from the first, e.g. index 7
		// in "aaaaaaab".
		for (int i = 0; i < deviceSn.length(); i++) {
			if (deviceSn.charAt(i) != c) {
				return false;
			}
		}
		return true;
	}

	public NotificationManager getNotificationManager() {
		// Looked up on each call, unlike the cached managers, and through context directly rather
		// than the null-guarded getSystemService.
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Creates the named folder under getCacheDir() on demand and returns null when there is no
	 * cache directory; callers pass names such as ".images", "audios", "download" and "camera".
	 */
	public final synchronized File getSubDir(String subPath) {
		File baseDir = getCacheDir();
		if (baseDir != null) {
			File retDir = new File(baseDir, subPath);
			if (!retDir.exists())
				retDir.mkdirs();
			return retDir;
		} else
			return null;
	}

	/**
	 * A null context gives null rather than an exception, which the lazy manager getters then
	 * cache nothing for.
	 */
	public Object getSystemService(String service) {
		if (context != null) {
			return context.getSystemService(service);
		}
		return null;
	}

	public static int measureTextHeight(String text, float fontSize, int textColor) {
		Paint p = new Paint();
		p.setTextSize(fontSize);
		p.setColor(textColor);
		p.measureText(text);
		// The height comes from font metrics for the set size (bottom minus top plus leading), so
		// it does not vary with the text passed.
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		return (fm.bottom - fm.top + fm.leading);
	}

	public static int measureTextWidth(String text, int fontSize, int textColor) {
		Paint p = new Paint();
		p.setTextSize(fontSize);
		p.setColor(textColor);
		// The float width is truncated toward zero, e.g. 37.8 becomes 37.
		return (int) p.measureText(text);
	}

	/**
	 * Unlike getVersionName, this queries PackageManager on each call and returns "" when the
	 * package name is blank or not found.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			String pkName = context.getPackageName();
			if (StringUtils.isNotBlank(pkName))
				versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Returns null when the file can't be opened or read and also for an empty file, where
	 * readLine gives null; both readers are closed in finally with close errors ignored.
	 */
	public final String readFirstLine(String sourceFile) {
		try {
			String firstLine = "";
			FileReader fReader = new FileReader(sourceFile);
			BufferedReader br = null;

			try {
				br = new BufferedReader(fReader, 1024);
				firstLine = br.readLine();
			} finally {
				try {
					fReader.close();
				} catch (Throwable e) {
					// ignore
				}

				if (br != null) {
					try {
						br.close();
					} catch (Throwable e) {
						// ignore
					}
				}
			}

			return firstLine;
		} catch (Throwable e) {
			return null;
		}
	}

	/** The app's version as users see it. */
	public String getAppVersion() {
		return getVersionName();
	}

	/** isNetworkConnected under the name the uploaders call. */
	public boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	/** Where the camera's pictures and recordings are kept. */
	public File getCameraDir() {
		return getSubDir("camera");
	}

	/**
	 * Same result as isNetworkConnected and isNetworkAvailable.
	 */
	public boolean isConnected() {
		return isNetworkConnected();
	}

	public boolean isWifi() {
		return isWifiConnected();
	}

	/**
	 * Same directory as getCacheDir, including its create-or-repair step.
	 */
	public File getCacheDirectory() {
		return getCacheDir();
	}
}

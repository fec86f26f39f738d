package location;

import android.app.Activity;

import app.json.PermissionHelper;
import permission.PermissionCallback;

/** Asks for the location permissions, with an optional explanation, and tells the callback the answer. */
public class LocationPermissionRequester {

    public static void request(Activity activity, String tip, PermissionCallback callback) {
        PermissionHelper.requestLocationPermission(activity, tip, callback);
    }
}

package permission;

import android.Manifest;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * What the app does once a page got a permission granted: with the phone state readable, the
 * device's identifiers are read again.
 */
public class PermissionGrantHandler {

    public void onGranted(String permission) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            ZhiyueApplication.getInstance().getAppContext().updateDeviceIdAsync();
        }
    }
}

package permission;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds runtime permissions. */
public class PermissionUtils {
    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    /** Whether every one of the permissions is granted (the live permission dialog asks for several at once). */
    public static boolean isGranted(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }
}

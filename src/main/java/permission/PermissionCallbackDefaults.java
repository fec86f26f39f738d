package permission;

import java.util.List;

/** What a permission callback does by default when permissions are denied: nothing more than log it. */
public class PermissionCallbackDefaults {
    public static void onDenied(PermissionCallback callback, List<String> permissions, boolean never) {
        com.dormevio.zhiyue.android.utils.Logger.info("Permission", "denied " + permissions + (never ? " for good" : ""));
    }
}

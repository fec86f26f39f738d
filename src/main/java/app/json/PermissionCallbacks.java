/*
 * Both helpers run the callback's execute() and ignore the permission list and flag, so granted
 * and denied lead to the same action.
 */
package app.json;

import androidx.annotation.NonNull;

import java.util.List;

public final class PermissionCallbacks {

    public static void runOnGranted(PermissionHelper.PermissionCallback callback, @NonNull List permissions, boolean all){
        callback.execute();
    }

    public static void runOnDenied(PermissionHelper.PermissionCallback callback, @NonNull List permissions, boolean never){
        callback.execute();
    }

}

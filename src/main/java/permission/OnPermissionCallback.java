package permission;

import java.util.List;

/**
 * The answer to a permission request, as PermissionHelper and PermissionRequest take it; PermissionCallback is the
 * same answer (it extends this one).
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

package a8;

import java.util.List;

/**
 * The answer to a permission request under the short name PermissionHelper uses; permission.PermissionCallback is
 * the same answer under its long name (it extends this one).
 */
public interface h_2 {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

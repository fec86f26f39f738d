package permission;

import java.util.List;

/** The answer to a permission request: the granted ones (all of them or not), and the denied ones. */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}

package permission;

/**
 * The answer to a permission request: the granted ones (all of them or not), and the denied ones. The permission
 * request (PermissionRequest) and PermissionHelper name the same answer OnPermissionCallback.
 */
public interface PermissionCallback extends OnPermissionCallback {
}

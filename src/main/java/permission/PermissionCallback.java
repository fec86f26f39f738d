package permission;

/**
 * The answer to a permission request: the granted ones (all of them or not), and the denied ones. The permission
 * request (a8.o0_2) and PermissionHelper name the same answer a8.h_2.
 */
public interface PermissionCallback extends a8.h_2 {
}

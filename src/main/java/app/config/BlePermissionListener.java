/*
 * Connects a permission request to a FastBleTask. Granting passes the granted list and flag on to
 * the task's device scan, while a denial goes to the shared default handling.
 */
package app.config;

import com.dormevio.zhiyue.android.FastBleTask;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionCallbackDefaults;

public final class BlePermissionListener implements PermissionCallback {

    public final FastBleTask task;

    public BlePermissionListener(FastBleTask fastBleTask) {
        this.task = fastBleTask;
    }

    @Override
    public void onDenied(List list, boolean z) {
        PermissionCallbackDefaults.onDenied(this, list, z);
    }

    @Override
    public final void onGranted(List list, boolean z) {
        FastBleTask.invokeScanDevices(this.task, list, z);
    }
}

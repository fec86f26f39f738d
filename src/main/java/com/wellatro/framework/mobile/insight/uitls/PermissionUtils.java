/*
 * Reports whether the app holds a named permission, using the runtime check on API 23 and later
 * and the package manager check on older versions, and returning false on any failure.
 */
package com.wellatro.framework.mobile.insight.uitls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * @des 权限检查相关类
 */
public class PermissionUtils {
    /**
     * 检查某权限是否赋权
     */

    public static boolean checkPermission(Context context, String permissionName) {
        boolean havePermission = false;
        // checkSelfPermission is looked up by reflection and invoked on the given context; a
        // non-Integer result or any thrown exception leaves the result false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                Class<?> contextClass = Class.forName("android.content.Context");
                Method method = contextClass.getMethod("checkSelfPermission", String.class);
                Object obj = method.invoke(context, permissionName);
                if (obj instanceof Integer) {
                    havePermission = (((Integer) obj).intValue() == PackageManager.PERMISSION_GRANTED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 23, the grant recorded for this app's own package name decides.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                havePermission = true;
            }
        }

        return havePermission;
    }
}

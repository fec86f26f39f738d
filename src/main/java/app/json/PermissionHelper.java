/*
 * Groups permission sets and asks the user for them through the PermissionRequest library.
 * requestPermissions is the core path: it reports success at once when every permission is already
 * granted. Otherwise it builds a request and, when a tip is given, builds a tip dialog placed near
 * the top that is dismissed when the result arrives. requestWithDialog runs the request and
 * forwards the denied or granted result to the caller's callback. The single-permission and
 * location methods hand everything to requestPermissions, and openAppSettings opens the system
 * settings page for this app.
 */
package app.json;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import permission.OnPermissionCallback;
import permission.PermissionRequest;

import com.dormevio.zhiyue.android.utils.Callback;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 权限请求工具类
 */
public class PermissionHelper {

    // 1. 文件读写权限
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 2. 媒体读取权限
    public static final String[] MEDIA_IMAGE_PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    // 3. 定位权限
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Adds a no-argument execute() hook on top of the library callback; PermissionCallbacks runs
     * it for both outcomes.
     */
    public interface PermissionCallback extends OnPermissionCallback {
        void execute();
    }

    /**
     * 在执行请求权限之前，需要先做一些提示说明
     *
     * @param context
     * @param permission
     * @param tip
     * @param permissionCallback
     */
    public static void requestPermission(Context context, String permission, String tip, OnPermissionCallback permissionCallback, final Callback callback) {
        // Wraps the one permission in an array, so the callback sees a one-element list.
        requestPermissions(context, new String[]{permission}, tip, permissionCallback, callback);
    }

    public static void requestPermissions(Context context, String[] permissions, String tip, OnPermissionCallback permissionCallback, final Callback callback) {
        // 先检查是否已授权
        boolean allGranted = PermissionRequest.isGranted(context, permissions);
        // When all are already granted, no request is made and onGranted gets the full list with
        // all set to true; onDenied is never called on this path.
        if (allGranted) {
            if (permissionCallback != null) {
                permissionCallback.onGranted(Arrays.asList(permissions), true);
            }
            return;
        }

        // The request is only built here; it starts inside requestWithDialog.
        PermissionRequest permissionRequest = PermissionRequest.with(context).permissions(permissions);

        // A null or empty tip skips the explanation dialog and goes straight to the request.
        if (tip != null && !tip.isEmpty()) {

            String title;
            String content;
            // 使用“||”分割title与内容，"||"长度为2
            if (tip.contains("||")) {
                // The limit of 2 splits only at the first "||", so "Location||Needed to find
                // shops" gives title "Location" and content "Needed to find shops", and any later
                // "||" stays in the content.
                String[] result = tip.split("\\|\\|", 2);
                title = result[0];
                content = result[1];
            } else {
                // Without a separator, the whole tip becomes the content under a fixed default
                // title.
                title = "提示";
                content = tip;
            }

            // 显示权限申请说明
            final Dialog dialog = DialogUtils.createTipDialog(context, LayoutInflater.from(context), title, content);

            // 配置对话框窗口位置
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            // With top gravity, y is the distance from the top edge, so the dialog sits 60 pixels
            // below it.
            lp.y = 60; // 距离顶部的偏移量，单位像素
            window.setAttributes(lp);

            // A local copy is kept for use inside the anonymous callback below.
            OnPermissionCallback finalPermissionCallback = permissionCallback;
            // This wrapper closes the tip dialog itself and passes null as the dialog argument, so
            // the dismiss step inside requestWithDialog does nothing on this path.
            PermissionHelper.requestWithDialog(new OnPermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    dialog.dismiss();
                    if (finalPermissionCallback != null) {
                        finalPermissionCallback.onDenied(permissions, doNotAskAgain);
                    }
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    dialog.dismiss();
                    if (finalPermissionCallback != null) {
                        finalPermissionCallback.onGranted(permissions, all);
                    }
                }
            }, permissionRequest, null);


        } else {
            // With no tip there is no dialog to close, so the caller's callback is wrapped
            // directly.
            requestWithDialog(permissionCallback, permissionRequest, null);
        }
    }

    /**
     * The dialog argument, when not null, is closed only if still showing, before the result is
     * forwarded; a null permissionCallback means the result is dropped.
     */
    public static void requestWithDialog(OnPermissionCallback permissionCallback, PermissionRequest permissionRequest, Dialog dialog) {
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (permissionCallback != null) {
                    permissionCallback.onDenied(permissions, doNotAskAgain);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (permissionCallback != null) {
                    permissionCallback.onGranted(permissions, all);
                }
            }
        });
    }


    /**
     * 跳转到APP设置界面
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        // The package: URI points the details screen at this app's own package.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the settings screen start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 申请定位权限
     *
     * @param context
     * @param tip
     * @param permissionCallback   回调
     */
    public static void requestLocationPermission(Context context, String tip, OnPermissionCallback permissionCallback){
        // Passes both fine and coarse location permissions together, so one result covers both.
        requestPermissions(context, LOCATION_PERMISSIONS, tip, permissionCallback, null);
    }


    /** Asks for the location permissions (after the tip) for a screen that wants the user's place. */
    public static void requestLocation(Context context, String tip, OnPermissionCallback permissionCallback) {
        requestLocationPermission(context, tip, permissionCallback);
    }
}

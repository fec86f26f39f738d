package com.dormevio.zhiyue.android.view.activity.factory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import cn.dorvavia.R;

/**
 * Scans a QR code with the device's scanner (the standard SCAN intent), which returns the code read
 * to the caller. Without a scanner on the device the user is told so.
 */
public class QrScanActivityFactory {

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final int REQUEST_SCAN = 0x5401;

    public static boolean start(Activity activity, String url, String label) {
        return scan(activity, url, label, null, REQUEST_SCAN);
    }

    public static boolean openScan(Activity activity, String url, String label) {
        return scan(activity, url, label, null, REQUEST_SCAN);
    }

    /** Scans for a page: the code read comes back under resultKey. */
    public static boolean scanForResult(Activity activity, String url, String label, String resultKey, int requestCode) {
        return scan(activity, url, label, resultKey, requestCode);
    }

    private static boolean scan(Activity activity, String url, String label, String resultKey, int requestCode) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("PROMPT_MESSAGE", label);
        intent.putExtra("url", url);
        intent.putExtra("resultKey", resultKey);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.coreview_no_scanner, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}

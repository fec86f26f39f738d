package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.Logger;

/** Opens a page in the device's own browser, for links the app does not show in its web page screen. */
public class SystemBrowser {

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            Logger.warn("SystemBrowser", "no browser for " + url, e);
        }
    }
}

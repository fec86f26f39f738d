package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

/**
 * A signed-in user's action of the column menu: it opens the user's profile editor for a result. The
 * three request codes are those of the profile editor and of the two pickers (camera, gallery) it
 * starts in turn; they travel with the intent so that the results come back under them.
 */
public class ActionRequest {

    public final Activity activity;
    public final int requestCode;
    public final int cameraRequestCode;
    public final int galleryRequestCode;

    public ActionRequest(Activity activity, int requestCode, int cameraRequestCode, int galleryRequestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.galleryRequestCode = galleryRequestCode;
    }

    public void execute() throws Exception {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        intent.putExtra("cameraRequestCode", cameraRequestCode);
        intent.putExtra("galleryRequestCode", galleryRequestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}

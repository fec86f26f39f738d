package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import cn.dorvavia.R;

/**
 * Calls a phone number: opens the dialer with it and reports the call with where it was made from
 * (entry, source, the item called about). A blank number calls nobody.
 */
public class CallUtils {

    public static boolean call(ZhiyueModel model, Activity activity, String phone) {
        return call(model, activity, phone, "", "", "", "", "", "");
    }

    public static boolean call(ZhiyueModel model, Activity activity, String phone, String entry, String source, String entryId,
                               String subEntry, String itemId, String targetId) {
        if (activity == null || phone == null || TextUtils.isEmpty(phone.trim())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.coreview_no_dialer, Toast.LENGTH_SHORT).show();
            return false;
        }
        new EventReporter().report("", "call", entry, source, itemId, targetId, entryId, subEntry);
        return true;
    }

    public static boolean callPhone(ZhiyueModel model, Activity activity, String phone, String entry, String source, String entryId,
                                    String subEntry, String itemId, String targetId) {
        return call(model, activity, phone, entry, source, entryId, subEntry, itemId, targetId);
    }

    /** A call through the privacy number service: the type and caller type go along with the report. */
    public static boolean makeCall(ZhiyueModel model, Activity activity, String phone, String type, String entry, String callerType,
                                   String source, String entryId, String itemId, String targetId) {
        return call(model, activity, phone, entry, type + ":" + callerType + ":" + source, entryId, "", itemId, targetId);
    }
}

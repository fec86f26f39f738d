/*
 * Passes the two in-app actions to their listeners, each set separately. Any other action, a null
 * intent, or an action with no listener set is dropped without effect.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The jobs list's in-app broadcasts: "Welvivo_Refresh_Status_Url" (the user's job-seeking state changed: the
 * list reloads) and "Welvivo_Show_Push_Dialog" (a push asks for a dialog or a page: its "type" and "url").
 */
public class WelvivoBroadReceiver extends BroadcastReceiver {

    public static final String ACTION_REFRESH_STATUS = "Welvivo_Refresh_Status_Url";
    public static final String ACTION_SHOW_PUSH_DIALOG = "Welvivo_Show_Push_Dialog";

    public interface ShowPushDialogListener {
        void onShowPushDialog(int type, String url);
    }

    public interface RefreshStatusListener {
        void onRefreshStatus(String url);
    }

    private ShowPushDialogListener showPushDialogListener;
    private RefreshStatusListener refreshStatusListener;

    public void setShowPushDialogListener(ShowPushDialogListener showPushDialogListener) {
        this.showPushDialogListener = showPushDialogListener;
    }

    public void setRefreshStatusListener(RefreshStatusListener refreshStatusListener) {
        this.refreshStatusListener = refreshStatusListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which matches neither constant.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_REFRESH_STATUS.equals(action)) {
            if (refreshStatusListener != null) {
                refreshStatusListener.onRefreshStatus(intent.getStringExtra("url"));
            }
        } else if (ACTION_SHOW_PUSH_DIALOG.equals(action)) {
            if (showPushDialogListener != null) {
                // A broadcast without a "type" extra arrives as type 0.
                showPushDialogListener.onShowPushDialog(intent.getIntExtra("type", 0), intent.getStringExtra("url"));
            }
        }
    }
}

package manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.ApiEndpoints;
import callback.JsonResponseCallback;
import http.HttpResponse;
import net.ApiClient;

/**
 * The guide popup that invites a user who has not subscribed to a clip (a page's channel) to do so.
 * Showing it records the time under "subscribePopLastShowTime_" + the page tag in the "SaveMap"
 * preferences, which the page controllers read to show it at most once a day; its button saves the
 * subscription (userSubscribe/saveSubscribe with the clip id) and closes it. The position says where it
 * sits: 1 at the bottom of a plain screen, 2 at the bottom of a full-screen one, 3 above the bottom
 * navigation bar of the fixed-navigation screen.
 */
public class GuidePopupManager {

    private static final int NAV_BAR_DP = 56;

    private final Activity activity;
    private PopupWindow popupWindow;

    public GuidePopupManager(Activity activity) {
        this.activity = activity;
    }

    public void show(String pageType, final String pageTag, int position) {
        if (activity == null || activity.isFinishing() || pageTag == null) {
            return;
        }
        dismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.parseColor("#E6333333"));
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(pageType == null ? "订阅后及时收到新内容" : "订阅" + pageType + "，及时收到新内容");
        content.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button subscribe = new Button(activity);
        subscribe.setText("订阅");
        subscribe.setOnClickListener(v -> {
            subscribe(pageTag);
            dismiss();
        });
        content.addView(subscribe);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, position == 3 ? dp(NAV_BAR_DP) : 0);
        activity.getSharedPreferences("SaveMap", Context.MODE_PRIVATE).edit()
                .putString("subscribePopLastShowTime_" + pageTag, String.valueOf(System.currentTimeMillis())).apply();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void subscribe(String clipId) {
        ApiClient.withTag("GuidePopupManager").enqueue(HttpResponse.newBuilder()
                .url(ApiEndpoints.userSubscribeSaveRequest().getUrl()).param("clipId", clipId).build(),
                new JsonResponseCallback<Object>() {
                });
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}

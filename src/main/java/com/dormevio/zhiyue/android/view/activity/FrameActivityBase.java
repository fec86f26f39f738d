package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.HashMap;
import java.util.Map;

import cn.dorvavia.R;

/**
 * A swipe-to-close screen that hands its lists the views they show when a list is empty or fails to
 * load. Each kind of empty view is made once per screen, so that the same view can be removed again
 * (callers pass "-" when they only want the view to remove it).
 */
public class FrameActivityBase extends ZhiyueSlideActivity {

    private final Map<String, View> noDataViews = new HashMap<>();
    private View errorView;
    private View emptyView;

    /** The app's model, which these screens load their lists from. */
    public ZhiyueModel getZYModel() {
        return ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public View getArticleNoDataView(String title) {
        return getArticleNoDataView(title, null, null, null);
    }

    public View getArticleNoDataView(String title, String subtitle, String action, View.OnClickListener listener) {
        return noDataView("article", title, subtitle, action, listener);
    }

    public View getCollectionNoDataView(String title) {
        return noDataView("collection", title, null, null, null);
    }

    public View getServiceNoDataView(String title) {
        return noDataView("service", title, null, null, null);
    }

    public View getTicketNoDataView(String title) {
        return getTicketNoDataView(title, null, null, null);
    }

    public View getTicketNoDataView(String title, String subtitle, String action, View.OnClickListener listener) {
        return noDataView("ticket", title, subtitle, action, listener);
    }

    public View getWelvivoNoDataView(String title) {
        return getWelvivoNoDataView(title, null, null, null);
    }

    public View getWelvivoNoDataView(String title, String subtitle) {
        return getWelvivoNoDataView(title, subtitle, null, null);
    }

    public View getWelvivoNoDataView(String title, String subtitle, String action, View.OnClickListener listener) {
        return noDataView("welvivo", title, subtitle, action, listener);
    }

    /** The view a list shows when it fails to load; its button {@code bt_dle_action} retries. */
    public View getErrorView() {
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.data_load_error, null);
        }
        return errorView;
    }

    /** The view a list shows when it has nothing. */
    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.coreview_no_data, null);
            ((TextView) emptyView.findViewById(R.id.tv_cnd_title)).setText(R.string.coreview_no_data);
            emptyView.findViewById(R.id.tv_cnd_subtitle).setVisibility(View.GONE);
            emptyView.findViewById(R.id.bt_cnd_action).setVisibility(View.GONE);
        }
        return emptyView;
    }

    private View noDataView(String kind, String title, String subtitle, String action, View.OnClickListener listener) {
        View view = noDataViews.get(kind);
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.coreview_no_data, null);
            noDataViews.put(kind, view);
        }
        ((TextView) view.findViewById(R.id.tv_cnd_title)).setText(title);
        setText(view.findViewById(R.id.tv_cnd_subtitle), subtitle);
        TextView button = view.findViewById(R.id.bt_cnd_action);
        setText(button, action);
        button.setOnClickListener(listener);
        return view;
    }

    private static void setText(View view, String text) {
        ((TextView) view).setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the app anew (after it moved to another city) from its launcher, as a start does: the start loads the
     * city's start-up data (its columns, the user) and then opens the main screen; the old screens close.
     */
    public void restartApp() {
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(start);
        activitystack.ActivityStack.getInstance().finishAll();
    }

    /** Shows the title in the screen's header (R.id.header_title). */
    public void setHeaderTitle(int titleRes) {
        TextView title = findViewById(R.id.header_title);
        if (title != null) {
            title.setText(titleRes);
        }
    }
}

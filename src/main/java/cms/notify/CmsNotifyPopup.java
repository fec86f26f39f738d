/*
 * Shows a CMS notification as a full-width, transparent web view in a PopupWindow over an
 * activity's decor view. show loads the data's URL and sizes the popup from the data's height. It
 * then places the popup by the data's top or bottom offset, measured either from the screen or
 * with the caller's extra offsets added. The popup stays registered on the bus from construction
 * until it is dismissed, so a TextHolder event carrying its web view's tag can close it.
 */
package cms.notify;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.live.model.TextHolder;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatusBarUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import io.rong.eventbus.EventBus;

import com.imagepicker.utils.DisplayUtils;

public class CmsNotifyPopup extends PopupWindow {

    public Activity activity;
    public View contentView;
    public JsWebView webView;

    public static String TAG = "CmsNotifyPopupWindow";
    public NotifyDataMeta notifyData;
    public boolean dismissed = false;
    public int defaultHeight = 200;

    public CmsNotifyPopup(final Activity activity){
        this.activity = activity;
        EventBus.getDefault().register(this);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_cms_notify_popup, null);
        webView = contentView.findViewById(R.id.lcnp_web);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if(webView.getBackground() != null){
            webView.getBackground().setAlpha(0);
        }
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // This goes through the overridden setOnDismissListener below, so even this default
        // listener is wrapped with the popup's own unregistration.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(this);
            }
        });
    }

    public void show(final NotifyDataMeta notifyDataMeta, int offsetYTop, int offsetYBottom) {
        if(notifyDataMeta == null){
            return;
        }
        try {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

            // Stored before any sizing, so getNotifyData returns it even when a later step throws
            // and the popup never shows.
            this.notifyData = notifyDataMeta;
            String webUrl = notifyDataMeta.getUrl();
            Logger.debug(TAG, "show url: " + webUrl);

            webView.loadUrl(webUrl);

            int[] screenSize = DisplayUtils.getScreenSize(activity);
            int popWidth = screenSize[0];
            int popHeight = 0;
            // A height ending in % is a share of screen height; for example, "30%" on a 2000 px
            // tall screen gives 2000 * 30 / 100 = 600 px. Any other value is treated as dp. A
            // non-numeric or null height throws, which the catch logs, and the popup stays hidden.
            if (notifyDataMeta.getHeight().contains("%")) {
                popHeight = screenSize[1] * Integer.valueOf(notifyDataMeta.getHeight().replace("%", "")) / 100;
            } else {
                popHeight = DensityUtils.dp2px(activity, Integer.valueOf(notifyDataMeta.getHeight()));
            }
            Logger.debug(TAG, "show popWidth " + popWidth + "   popHeight: " + popHeight);

            // Window and web view get the same size, so the page fills the popup exactly.
            setWidth(screenSize[0]);
            setHeight(popHeight);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(popWidth, popHeight);
            webView.setLayoutParams(layoutParams);

            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not focusable and not dismissed by outside touches: the activity underneath keeps
            // input focus, and only an explicit dismiss closes the popup.
            setFocusable(false);
            setTouchable(true);
            setOutsideTouchable(false);
            // Applies the new size and flags to a popup that is already showing.
            update();

            // -1 marks an unset offset. Top wins when both are given, and with neither set nothing
            // is shown.
            int dataTop = -1;
            int dataBottom = -1;
            int statusBarHeight  = StatusBarUtils.getStatusBarHeight(activity);
            if (StringUtils.isNotBlank(notifyDataMeta.getTop())) {
                dataTop = DensityUtils.dp2px(activity, Integer.valueOf(notifyDataMeta.getTop()));
            } else if (StringUtils.isNotBlank(notifyDataMeta.getBottom())) {
                dataBottom = DensityUtils.dp2px(activity, Integer.valueOf(notifyDataMeta.getBottom()));
            }

            Logger.debug(TAG, "show dataTop " + dataTop + "   dataBottom: " + dataBottom);

            // An already visible popup only gets its size updated above and is not moved.
            if (isShowing()) {
                return;
            }
            // For base "screen" the data offset is used as is, plus the status bar height when
            // measured from the bottom. Otherwise the caller's offsets are added; for example,
            // with the controller's 75, a top value of t px is shown at t + 75 px.
            if("screen".equalsIgnoreCase(notifyDataMeta.getBase())){
                if(dataTop >= 0){
                    showAtPosition(Gravity.TOP, dataTop);
                }else if(dataBottom >= 0){
                    showAtPosition(Gravity.BOTTOM, dataBottom + statusBarHeight);
                }
            }else {
                if(dataTop >= 0){
                    showAtPosition(Gravity.TOP, dataTop + offsetYTop);
                }else if(dataBottom >= 0){
                    showAtPosition(Gravity.BOTTOM, dataBottom + offsetYBottom + statusBarHeight);
                }
            }
        }catch (Exception e){
            Logger.error(TAG, "show error ", e);
        }
    }

    public final void showAtPosition(int gravity, int offsetY) {
        // Anchors to the activity's decor view with no horizontal offset, so the position depends
        // only on gravity and y offset.
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, offsetY);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(CmsNotifyPopup.this);
                onDismissListener.onDismiss();
            }
        });
    }

    public void onEventMainThread(Object object) {
        try{
            // Only TextHolder events are handled. A text equal to this web view's tag, ignoring
            // case, dismisses this popup and leaves popups with other tags open; a null text
            // throws and is logged.
            if(object instanceof TextHolder){
                Logger.debug(TAG, "CmsNotifyPopupWindow  event jsApiTag: " + ((TextHolder) object).getText());
                Logger.debug(TAG, "CmsNotifyPopupWindow  jsWebView jsApiTag: " + webView.getJsApiTag());

                if(((TextHolder) object).getText().equalsIgnoreCase(webView.getJsApiTag())){
                    dismiss();
                }
            }
        }catch (Exception e){
            Logger.error(TAG, "onEventMainThread error ", e);
        }
    }

    public NotifyDataMeta getNotifyData(){
        return this.notifyData;
    }

}

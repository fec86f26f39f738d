/*
 * Shows a two-button dialog described by the page. doJsApi reads the icon, title, message and a
 * JSON array of actions from the extra params, parses the actions into ActionsBvo objects and
 * hands everything to createPopupDialog. With at least two actions, the first styles and drives
 * the cancel button and the second the confirm button. A click runs onButtonClick with that
 * action's url, reports its callbackUrl if one is set, and closes the dialog. onButtonClick opens
 * http links in the app and runs any other value as script in the web view.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.gyf.barlibrary.ImmersionBar;
import json.JsonParser;
import image.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 弹窗
 */
public class PopupJsApi extends JsApiBase {

    /**
     * 该插件的调用id
     */
    public static int apiId;

    public Activity activity;

    public WebView webView;

    public PopupJsApi(Activity activity, WebView webView) {
        super("popup", apiId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        Logger.debug("PopupJsApi", "doJsApi");
        try {

            HashMap<String, String> params = getOtherParams();
            // Without extra params no dialog is shown.
            if (params == null) {
                Logger.debug("PopupJsApi", "doJsApi  params is null");
                return;
            }

            String icon = params.get("icon");
            String title = params.get("title");
            String text = params.get("message");
            String actions = params.get("actions");

            List<ActionsBvo> actionLists = null;
            if (StringUtils.isNotBlank(actions)) {
                try {
                    // A parse failure is logged and leaves actionLists null, so the dialog still
                    // opens with buttons that only close it.
                    actionLists = JsonParser.getArrayEx(actions, ActionsBvo.class);
                } catch (Exception e) {
                    Logger.error("PopupJsApi", "doJsApi  JsonParser.getArrayEx error ", e);
                }
            }

            createPopupDialog(activity, icon, title, text, actionLists);

        } catch (Exception e) {
            Logger.error("PopupJsApi", "doJsApi error ", e);
        }
    }

    @Override
    public boolean isAsync() {
        // Returns true, where JobHelperJsApi returns false.
        return true;
    }

    /**
     * Called from both custom button listeners with the clicked action's url. Its exceptions are
     * caught and logged, so a failing url still lets the listener report and close the dialog.
     */
    public final void onButtonClick(String btnUrl) {

        try {
            Logger.debug("PopupJsApi", "btnOnClick  btnUrl: " + btnUrl);
            // A blank url does nothing here; the calling listener still closes the dialog.
            if (StringUtils.isBlank(btnUrl)) {
                return;
            }

            // Any value starting with "http", including https links, opens through LinkNavigator
            // as a url link. Everything else, such as the "Class_method" form in the field
            // comment, is passed to executeToJs as script.
            if (btnUrl.startsWith("http")) {
                LinkBvo linkBvo = new LinkBvo("url", btnUrl);
                LinkNavigator.open(activity, linkBvo);
            } else {
                if (webView != null) {
                    executeToJs(webView, btnUrl);
                }
            }
        } catch (Exception e) {
            Logger.error("PopupJsApi", "btnOnClick error ", e);
        }
    }

    /**
     * 创建弹窗,使用自定义样式
     * 
     * @param mContext
     *            context
     * @param iconUrl
     *            icon地址
     * @param title
     *            标题
     * @param text
     *            说明
     * @param actionLists
     *            按钮数据
     */
    public void createPopupDialog(Context mContext, String iconUrl, String title, String text, List<ActionsBvo> actionLists) {

        try {
            // Any exception while building or showing the dialog lands in the catch below, and the
            // dialog is then never shown. A colour string that Color.parseColor rejects is one
            // such case.
            final Dialog dialog = new Dialog(mContext, R.style.normal_dialog);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.dialog_cutt_style_popup, null);

            TextView teTitle = (TextView) view.findViewById(butterknife.R.id.title);
            teTitle.setText(title);
            TextView tvContent = (TextView) view.findViewById(cn.jzvd.R.id.text);
            tvContent.setText(text);
            ImageView imgIcon = (ImageView) view.findViewById(cn.jzvd.R.id.image);

            View llCancelBtn = view.findViewById(R.id.cancel);
            View llConfirmBtn = view.findViewById(R.id.confirm);

            TextView tvCancelText = (TextView) view.findViewById(R.id.text_cancel);
            TextView tvConfirmText = (TextView) view.findViewById(R.id.text_confirm);

            // A blank icon url hides the image view instead of leaving an empty slot.
            if (StringUtils.isNotBlank(iconUrl)) {
                imgIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, imgIcon);
            } else {
                imgIcon.setVisibility(View.GONE);
            }

            // without the page's two actions its buttons just close the popup
            llCancelBtn.setOnClickListener(v -> dialog.dismiss());
            llConfirmBtn.setOnClickListener(v -> dialog.dismiss());
            // The default listeners are replaced only with two or more actions. A single action is
            // ignored as if there were none, and actions after the second are never read.
            if (actionLists != null && actionLists.size() > 1) {

                ActionsBvo cancelBtn = actionLists.get(0);
                if (StringUtils.isNotBlank(cancelBtn.getLabel())) {
                    tvCancelText.setText(cancelBtn.getLabel());
                }

                if (StringUtils.isNotBlank(cancelBtn.getColors())) {
                    // Colours come as background_text, so "#ECECEC_#24A384" gives a background of
                    // #ECECEC and text of #24A384. With fewer than two parts the default colours
                    // stay.
                    String[] colors = cancelBtn.getColors().split("_");
                    if (colors != null && colors.length > 1) {

                        llCancelBtn.setBackgroundColor(Color.parseColor(withHash(colors[0])));
                        tvCancelText.setTextColor(Color.parseColor(withHash(colors[1])));
                    }
                }

                // Replaces the dismiss-only listener set above; the click runs the action url
                // first, then reports the callback url, then closes the dialog.
                llCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(cancelBtn.getUrl());
                        if (StringUtils.isNotBlank(cancelBtn.getCallbackUrl())) {
                            new EventReporter().reportUrl(cancelBtn.getCallbackUrl());
                        }
                        dialog.dismiss();
                    }
                });

                // The second action gets the same label, colour and click handling as the cancel
                // button, applied to the confirm button.
                ActionsBvo confirmBvo = actionLists.get(1);
                if (StringUtils.isNotBlank(confirmBvo.getLabel())) {
                    tvConfirmText.setText(confirmBvo.getLabel());
                }

                if (StringUtils.isNotBlank(confirmBvo.getColors())) {
                    String[] colors = confirmBvo.getColors().split("_");
                    if (colors != null && colors.length > 1) {

                        llConfirmBtn.setBackgroundColor(Color.parseColor(withHash(colors[0])));
                        tvConfirmText.setTextColor(Color.parseColor(withHash(colors[1])));
                    }
                }

                llConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(confirmBvo.getUrl());
                        if (StringUtils.isNotBlank(confirmBvo.getCallbackUrl())) {
                            new EventReporter().reportUrl(confirmBvo.getCallbackUrl());
                        }
                        dialog.dismiss();
                    }
                });
            }

            dialog.setContentView(view);
            // Touching outside also closes the dialog without running any action url.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            // The window is sized to the full screen width and the screen height minus the status
            // bar, which is read through the activity behind mContext.
            int height = DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight(ActivityUtils.toActivity(mContext));
            dialogWindow.setLayout(DensityUtils.screenWidth, height);
        } catch (Exception e) {
            Logger.error("PopupJsApi", "createPopupDialog error ", e);
        }
    }

    /**
     * 解析后台参数
     */
    public static class ActionsBvo implements Serializable {

        /**
         * "label": "button label",
         */

        public String label;

        /**
         * "colors": "#ECECEC_#24A384"
         */

        public String colors;

        /**
         * "url": "Class_method"
         */

        public String url;

        /**
         * 点击上报url
         */
        public String callbackUrl;

        public String getUrl() {
            return url;
        }

        public String getColors() {
            return colors;
        }

        public String getLabel() {
            return label;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }
    }

    /**
     * Adds a missing "#", so both "ECECEC" and "#ECECEC" become "#ECECEC" for Color.parseColor.
     * Its only callers pass parts of a split, so color is never null here.
     */
    public final String withHash(String color) {
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        return color;
    }
}

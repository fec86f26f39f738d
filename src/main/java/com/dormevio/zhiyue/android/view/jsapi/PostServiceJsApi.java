/*
 * Starts the flow for posting a service in the clip given by parameter 0. Anonymous users are sent
 * to log in with request code 287, and a successful login (result 1) re-runs doJsApi. A logged-in
 * user who is not a business is shown a one-time role dialog. Choosing "business" opens the
 * business profile editor with request code 286, and its RESULT_OK leads on to the service type
 * screen. Choosing "individual" opens that screen directly. Every path ends in ServiceTypeActivity
 * with request code 10970 and the stored clipId.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.localservice.ServiceTypeActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 发布服务入口
 */
public class PostServiceJsApi extends JsApiBase {
    public static int apiVersion = 1;
    public Activity activity;
    public WebView webView;
    /**
     * Saved here so onActivityResult can reuse it after the business profile editor returns. It
     * holds the value from the last doJsApi call that got past the login check.
     */
    public String clipId;
    public ZhiyueModel model;

    public PostServiceJsApi(Activity activity, WebView webView) {
        super("postService", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
                VipLoginActivity.startForResult(activity, 287);
                // Returns before reading clipId. After login, doJsApi runs again through
                // onActivityResult and reads the parameters afresh.
                return;
            }
            clipId = getClipId();
            Logger.debug("PostServiceJsApi", "doJsApi  clipId: " + clipId);
            if (StringUtils.isBlank(clipId)) {
                Logger.debug("PostServiceJsApi", "clipId is blank ");
                return;
            }
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            model = app.getZhiyueModel();
            UserSettings userSettings = app.getUserSettings();
            // Without a model or user, the role check is skipped and the service type screen opens
            // directly.
            if (model == null || model.getUser() == null) {
                ServiceTypeActivity.startForResult(activity, 10970, clipId);
            } else {
                if (!model.getUser().getIsCorporate()) {
                    // 非商家用户首次进入时先选择身份
                    if (!userSettings.hasShownServiceRoleDialog(model.getUserId())) {
                        showRoleDialog(activity, clipId);
                        // The dialog is marked as shown for this user as soon as it opens.
                        // Dismissing it without a choice still means it will not appear again for
                        // that user.
                        userSettings.setServiceRoleDialogShown(model.getUserId());
                        return;
                    }
                }
                ServiceTypeActivity.startForResult(activity, 10970, clipId);
            }
        } catch (Exception e) {
            Logger.error("PostServiceJsApi", "doJsApi error ", e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 286 comes from the business profile editor opened in onCorporateSelected.
        // Request 287 comes from the login started at the top of doJsApi.
        if (requestCode == 286 && resultCode == Activity.RESULT_OK) {
            ServiceTypeActivity.startForResult(activity, 10970, clipId);
        } else if (requestCode == 287 && resultCode == 1) {
            doJsApi();
        }
        // The base class still receives every result after the codes handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showRoleDialog(final Activity activity, final String clipId) {
        final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_cutt_local_service_role, null);
        // The content view and dialog are captured so each handler can disable its own row and
        // close the dialog.
        contentView.findViewById(ResourceIds.dclsr_rl_corporate).setOnClickListener(view -> onCorporateSelected(contentView, activity, dialog, view));
        contentView.findViewById(ResourceIds.dclsr_rl_individual).setOnClickListener(view -> onIndividualSelected(contentView, clipId, dialog, view));
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The layout is set after show(), sized to the full screen width and the screen height
        // minus the status bar.
        dialogWindow.setLayout(DensityUtils.screenWidth, DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight(activity));
    }

    public static void onCorporateSelected(View dialogContentView, Activity activity, Dialog dialog, View v) {
        // Disabling the row stops the view from handling further clicks, so a quick second tap
        // cannot start the editor twice before the dialog closes.
        dialogContentView.findViewById(ResourceIds.dclsr_rl_corporate).setEnabled(false);
        String userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        // Opens the editor for the current user with request code 286. onActivityResult picks this
        // up and continues to the service type screen.
        CorporateHomeEditActivity.startForResult(activity, 286, userId);
        dialog.dismiss();
    }

    private void onIndividualSelected(View dialogContentView, String clipId, Dialog dialog, View v) {
        dialogContentView.findViewById(ResourceIds.dclsr_rl_individual).setEnabled(false);
        ServiceTypeActivity.startForResult(activity, 10970, clipId);
        dialog.dismiss();
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    public String getClipId() {
        return getApiParamWithoutQuery(0);
    }
}

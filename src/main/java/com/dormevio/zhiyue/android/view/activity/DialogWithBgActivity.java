/*
 * Shows one of several full-screen dialog layouts, picked in onCreateImpl from the "type" string
 * extra. The static start methods and startPermissionDlg build the Intent for this. For
 * "premissionPolicy" they also keep the calling splash activity in a static field, and the privacy
 * dialog's buttons notify it and then clear it. Permission requests pass their callback through
 * the application object: it is stored under the permission name before launch and read back by
 * showPermissionDialog. showPermissionReq wraps that callback so the hosting activity can be
 * finished before the result is forwarded. The Back key is consumed, so each dialog closes only
 * through its own buttons.
 */
package com.dormevio.zhiyue.android.view.activity;

import permission.PermissionCallback;

import ad.AdTaskBuilder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;
import java.util.Map;

import app.json.PermissionHelper;

import jsbridge.PageUrls;

import web.WebPageLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带背景的对话框中转 Activity
 *
 */
public class DialogWithBgActivity extends FrameActivityBase {

    /**
     * Log tag for the Logger calls in onCreateImpl and the privacy-policy dialog.
     */
    private static final String TAG = "DialogWithBgActivity";

    /**
     * Builds the permission hint screen from the extras. A null title or explanation leaves the
     * layout's own text in place.
     */
    private void showPermissionDialog(String title, String explanation, final String permission) {
        setContentView(R.layout.perm_request_hint);

        if (title != null)
            ((TextView) findViewById(R.id.tv_permission_title)).setText(title);

        if (explanation != null)
            ((TextView) findViewById(R.id.tv_permission_explanation)).setText(explanation);

        View btnOk = findViewById(R.id.btn_ok);
        // Looks up the callback that startPermissionDlg registered under this permission name. The
        // lookup happens once, when the layout is built, not at click time.
        final PermissionCallback cb = ZhiyueApplication.getApplication().getPermissionCallback(permission);
        btnOk.setOnClickListener(v -> {
            // Passes true so this activity finishes on either outcome before the caller's callback
            // runs.
            showPermissionReq(getActivity(), permission, cb, true);
        });
    }

    /**
     * Wraps the caller's callback for a single-permission request. When isNeedFinish is set, the
     * activity is finished first, and the result is then forwarded only if callback is non-null.
     * showPermDialog passes false so that the caller's own screen stays open.
     */
    public static void showPermissionReq(Activity activity, String permission, PermissionCallback callback, boolean isNeedFinish) {
        PermissionHelper.requestPermission(activity, permission, null, new PermissionCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // finish() is requested before forwarding, so the callback runs while the activity
                // is already finishing.
                if (isNeedFinish)
                    activity.finish();
                if (callback != null) {
                    callback.onGranted(permissions, all);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean always) {
                if (isNeedFinish)
                    activity.finish();
                if (callback != null) {
                    callback.onDenied(permissions, always);
                }
            }
        }, null);
    }

    /**
     * Same wrapping as the single-permission overload, but the whole array goes to
     * PermissionHelper.requestPermissions in one request.
     */
    public static void showPermissionReq(Activity activity, String[] permissionList, PermissionCallback callback, boolean isNeedFinish) {
        PermissionHelper.requestPermissions(activity, permissionList, null, new PermissionCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (isNeedFinish)
                    activity.finish();
                if (callback != null) {
                    callback.onGranted(permissions, all);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean always) {
                if (isNeedFinish)
                    activity.finish();
                if (callback != null) {
                    callback.onDenied(permissions, always);
                }
            }
        }, null);
    }

    /**
     * Phone-number error notice. The confirm button hides the result container, then finishes the
     * activity.
     */
    private void showPhoneNumErrorDialog() {
        setContentView(R.layout.dialog_phone_num_error);
        TextView btnSure = (TextView) findViewById(R.id.text_sure);
        final LinearLayout llVerifyPhoneNumError = (LinearLayout) findViewById(R.id.lin_verify_phone_result);

        btnSure.setOnClickListener(v -> {
            llVerifyPhoneNumError.setVisibility(View.GONE);
            finish();
        });
    }

    /**
     * Phone or password error notice. The message shown comes from the title argument, which
     * onCreateImpl reads from the "title" extra.
     */
    private void showPhomeOrPsdError(String title) {
        setContentView(R.layout.dialog_phone_psd_error);
        TextView btnSure = (TextView) findViewById(R.id.text_sure);
        final LinearLayout llVerifyPhoneNumError = (LinearLayout) findViewById(R.id.lin_verify_phone_psd_result);

        ((TextView) findViewById(R.id.dialog_title2)).setText(title);
        btnSure.setOnClickListener(v -> {
            llVerifyPhoneNumError.setVisibility(View.GONE);
            finish();
        });
    }

    /**
     * Expert guide prompt. Its heading shows the "title" extra, which start(act, type, url) fills
     * with its url argument. Close only finishes. Go finishes and then runs an AdTaskBuilder task
     * for service "SHQAppletService", method "open", with params {"url": card page URL}.
     */
    private void showExpertGuideDialog(String url) {
        setContentView(R.layout.dialog_expert_guide);
        TextView title = (TextView) findViewById(R.id.btn_title);
        View btnClose = findViewById(R.id.btn_expert_close);
        View btnGo = findViewById(R.id.btn_expert_go);
        title.setText(url);
        btnClose.setOnClickListener(v -> {
            finish();
        });

        btnGo.setOnClickListener(v -> {
            finish();
            // JSONObject.put declares a checked JSONException. If it is thrown, the stack trace is
            // printed and no task is executed, but the activity has already been finished.
            try {
                new AdTaskBuilder("SHQAppletService")
                        .setMethod("open")
                        .setParams(new JSONObject()
                                .put("url", PageUrls.getCardPageUrl())
                        )
                        .execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reuses the expert-guide layout and the same Go action. The heading is a fixed string and no
     * extra is read.
     */
    private void showConfirmMessage() {
        setContentView(R.layout.dialog_expert_guide);
        TextView title = findViewById(R.id.btn_title);
        View btnClose = findViewById(R.id.btn_expert_close);
        View btnGo = findViewById(R.id.btn_expert_go);
        title.setText("title");
        btnClose.setOnClickListener(v -> {
            finish();
        });

        btnGo.setOnClickListener(v -> {
            finish();
            try {
                new AdTaskBuilder("SHQAppletService")
                        .setMethod("open")
                        .setParams(new JSONObject()
                                .put("url", PageUrls.getCardPageUrl())
                        )
                        .execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Gender reminder notice. Confirm hides the reminder container and finishes.
     */
    private void showGenderRemindDialog() {
        setContentView(R.layout.dialog_gender_remind);
        TextView btnSure = (TextView) findViewById(R.id.text_sure);
        final LinearLayout llGenderReminder = (LinearLayout) findViewById(R.id.lin_gender_remind);
        btnSure.setOnClickListener(v -> {
            llGenderReminder.setVisibility(View.GONE);
            finish();
        });
    }

    /**
     * Asks inside the caller's own activity with an AlertDialog instead of launching this one. On
     * confirm it registers the callback under permName and requests the permission with
     * isNeedFinish false, so the caller is not finished.
     */
    public static void showPermDialog(Activity context, final String permName, String title, String explanation, PermissionCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(explanation)
                .setPositiveButton("确定", (dialog, which) -> {
                    ZhiyueApplication.getApplication().putPermissionCallback(permName, callback);
                    showPermissionReq(context, permName, callback, false);
                })
                .create().show();
    }

    /**
     * Launches this activity with only a type. For "premissionPolicy", act must be a
     * SplashActivityBase, otherwise the cast throws ClassCastException. That activity is kept so
     * the privacy dialog can report the user's choice to it.
     */
    public static void start(Activity act, String type) {

        if (StringUtils.isNotEmpty(type)) {
            switch (type) {
                case "premissionPolicy":
                    splashActivityBase = (SplashActivityBase) act;
                    break;

            }
        }

        Intent intent = new Intent(act, DialogWithBgActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    /**
     * Same as the type-only start, plus every map entry is copied as a string extra after "type".
     * m must be non-null, since it is iterated directly. A "type" key in m would replace the type,
     * because putExtra overwrites an existing key.
     */
    public static void start(Activity act, String type, Map<String, String> m) {
        if (StringUtils.isNotEmpty(type)) {
            switch (type) {
                case "premissionPolicy":
                    splashActivityBase = (SplashActivityBase) act;
                    break;

            }
        }

        Intent intent = new Intent(act, DialogWithBgActivity.class);
        intent.putExtra("type", type);
        for (Map.Entry<String, String> entry : m.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        act.startActivity(intent);
    }

    /**
     * The url argument is stored under the "title" extra, which is where showExpertGuideDialog
     * reads its heading.
     */
    public static void start(Activity act, String type, String url) {
        if (StringUtils.isNotEmpty(type)) {
            switch (type) {
                case "premissionPolicy":
                    splashActivityBase = (SplashActivityBase) act;
                    break;

            }
        }

        Intent intent = new Intent(act, DialogWithBgActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", url);
        act.startActivity(intent);
    }


    /**
     * The callback is registered in the application before startActivity. The new activity cannot
     * receive an object through the Intent, so it fetches the callback by permission name in
     * showPermissionDialog.
     */
    public static void startPermissionDlg(Activity act,
                                          String perm, String title, String msg, PermissionCallback callback) {
        Intent intent = new Intent(act, DialogWithBgActivity.class);
        intent.putExtra("type", "permission");
        intent.putExtra("explanation", msg);
        intent.putExtra("title", title);
        intent.putExtra("permission", perm);
        ZhiyueApplication.getApplication().putPermissionCallback(perm, callback);
        act.startActivity(intent);
    }

    /**
     * Returns null when the extra is absent, and callers pass that null through.
     */
    private String getExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    /**
     * 打开隐私协议弹窗的启动页
     */
    private static SplashActivityBase splashActivityBase;

    /**
     * Privacy-policy dialog with two panels in one layout: the policy text with agree/disagree
     * buttons, and a deny panel with a second pair of buttons. It starts with the policy panel
     * visible and the deny panel hidden.
     */
    private void showPermissionPolicyDialog() {
        setContentView(R.layout.dialog_cutt_permission_policy_2);
        RelativeLayout rela_permissionPolicy = findViewById(R.id.rela_permission_policy);

        RelativeLayout rela_permissionDeny = findViewById(R.id.rela_permissionDeny);

        LinearLayout lay_preview = findViewById(R.id.lay_preview);
        TextView tv_content = findViewById(io.rong.imkit.R.id.tv_content);

        TextView tv_title = findViewById(io.rong.imkit.R.id.tv_title);
        VerticalScrollView sv_content = findViewById(R.id.sv_content);
        View bt_disagree = findViewById(R.id.bt_disagree);
        View bt_disagree2 = findViewById(R.id.bt_disagree2);
        View bt_consent = findViewById(R.id.bt_consent);
        View bt_consent2 = findViewById(R.id.bt_consent2);

        View sv_top_shadow = findViewById(R.id.sv_top_shadow);
        View sv_bottom_shadow = findViewById(R.id.sv_bottom_shadow);

        //设置要显示的内容 是吧隐私协议里的 APP名称换成设备中安装的APP的名称
        String contentString = (String) tv_content.getText();
        // Replaces the app-name phrase in the layout's content text with the installed app's name.
        // The content is replaced again below by the spanned text.
        String newContentString = contentString.replaceAll("生活圈", AppNameUtils.getAppName(this));
        tv_content.setText(newContentString);

        rela_permissionPolicy.setVisibility(View.VISIBLE);
        rela_permissionDeny.setVisibility(View.GONE);

        // Shadows follow the scroll position: the top shadow shows unless the view is at the top,
        // and the bottom shadow shows unless it is at the bottom. For example, scrolled to the
        // middle shows both, and content that fits shows neither.
        sv_content.setOnScrollListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollView.isScrolledToTop() && scrollView.isScrolledToBottom()) {
                sv_top_shadow.setVisibility(View.GONE);
                sv_bottom_shadow.setVisibility(View.GONE);
            } else if (scrollView.isScrolledToTop() && !scrollView.isScrolledToBottom()) {
                sv_top_shadow.setVisibility(View.GONE); //顶部阴影
                sv_bottom_shadow.setVisibility(View.VISIBLE); //底部阴影
            } else if (!scrollView.isScrolledToTop() && scrollView.isScrolledToBottom()) {
                sv_top_shadow.setVisibility(View.VISIBLE);
                sv_bottom_shadow.setVisibility(View.GONE);
            } else { //既没有滚动到顶部，也没有滚动到尾部
                sv_top_shadow.setVisibility(View.VISIBLE);
                sv_bottom_shadow.setVisibility(View.VISIBLE);
            }
        });

        //500ms后内容不足一屏时隐藏阴影
        sv_content.postDelayed(()->{
            // Runs after 500 ms, once layout has measured the views. If the text is no taller than
            // the scroll view, both shadows are hidden, since the scroll listener only fires when
            // the user scrolls.
            if (tv_content.getHeight() <= sv_content.getHeight()) {
                sv_top_shadow.setVisibility(View.GONE);
                sv_bottom_shadow.setVisibility(View.GONE);
            }
        },500);

        // Agree is handled by PrivacyConsentClickListener, which receives this activity and the
        // same views used for the shadow check.
        bt_consent.setOnClickListener(new PrivacyConsentClickListener(this, tv_content, sv_content, sv_top_shadow, sv_bottom_shadow));

        // Disagree does not close the dialog. It switches to the deny panel and attaches that
        // panel's two listeners here, so each disagree click sets them again.
        bt_disagree.setOnClickListener(v ->
        {

            rela_permissionPolicy.setVisibility(View.GONE);
            rela_permissionDeny.setVisibility(View.VISIBLE);


            bt_disagree2.setOnClickListener(l -> {
                rela_permissionDeny.setVisibility(View.GONE);

                // Finishes, then notifies the splash activity once and clears the static
                // reference. A later click then finds it null and does nothing more.
                finish();
                if (splashActivityBase != null) {
                    splashActivityBase.onPrivacyPolicyRefused();
                    splashActivityBase = null;
                }

            });

            bt_consent2.setOnClickListener(l -> {

                // A second chance to agree from the deny panel. It mirrors the refuse path but
                // reports agreement.
                finish();
                if (splashActivityBase != null) {
                    splashActivityBase.onPrivacyPolicyAgreed();
                    splashActivityBase = null;
                }

            });

        });


        // Uses the stored privacy-policy MD5 to choose wording. When it is empty, the first-run
        // text and the title "个人信息保护指引" are shown; otherwise the update text and "协议更新提示" are
        // shown.
        UserSettings userSettings = new UserSettings(this, getString(R.string.app));
        String privacy_policy_md5 = userSettings.getPrivacyPolicyMd5();
        Logger.info(TAG, "PrivacyPolicyContnt md5_Old : " + privacy_policy_md5);
        String conttentString = getString(StringUtils.isEmpty(privacy_policy_md5) ? R.string.tips_startup_permission : R.string.tips_startup_permission_update).replace("生活圈", AppNameUtils.getAppName(this));
        tv_title.setText(StringUtils.isEmpty(privacy_policy_md5) ? "个人信息保护指引" : "协议更新提示");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(conttentString);
        Bundle bundle = null;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            bundle = new Bundle();
        }
        // Makes three link phrases clickable, each with its URL taken from string resources. A
        // phrase that does not occur in the content is skipped by setSpan.
        setSpan(conttentString, spannableStringBuilder, getString(R.string.vip_login_protocol), getActivity().getString(R.string.mp_url));
        setSpan(conttentString, spannableStringBuilder, getString(R.string.privacy_policy), getActivity().getString(R.string.privacy_url));
        setSpan(conttentString, spannableStringBuilder, getString(R.string.privacy_children), getActivity().getString(R.string.privacy_children_url));
        tv_content.setText(spannableStringBuilder);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        //拦截返回键
        lay_preview.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);


    }

    /**
     * Styles and links only the first occurrence of keyString. The indices come from the same
     * string the builder was created from, so they line up. For example, a phrase starting at
     * index 10 with length 6 gets both spans over [10, 16).
     */
    private void setSpan(String conttentString, SpannableStringBuilder spannableStringBuilder, String keyString, String keyUrl) {
        if (!conttentString.contains(keyString)) {
            return;
        }
        int startIndex = conttentString.indexOf(keyString);
        final String URL = keyUrl;
        int endIndex = startIndex + keyString.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing if text is inserted at their
        // edges.
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#5A968F")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(@NonNull View view) {
                                               //此处设置跳转的链接
                                               if (ZhiyueApplication.getApplication().useInAppBrowser()) {
                                                   // The application setting chooses between the in-app
                                                   // web page and the system browser. The phrase itself
                                                   // is passed as the page title.
                                                   WebPageLauncher.openPage(getActivity(), keyString, URL, false, false, null, true);
                                               } else {
                                                   SystemBrowser.start(getActivity(), keyString, URL);
                                               }
                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               // Removes the default link underline. The colour
                                               // comes from the ForegroundColorSpan set above.
                                               ds.setUnderlineText(false);
                                           }
                                       }, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Static entry point into the private handleConsentClick, taking the activity instance
     * explicitly.
     */
    public static void finishPermissionPolicy(DialogWithBgActivity mActivity, TextView tv_content, VerticalScrollView sv_content, View sv_top_shadow, View sv_bottom_shadow, View v) {
        mActivity.handleConsentClick(tv_content, sv_content, sv_top_shadow, sv_bottom_shadow, v);
    }

    /**
     * Repeats the fits-on-screen shadow check, then finishes. The splash activity is notified of
     * agreement at most once, because the static reference is cleared afterward.
     */
    private void handleConsentClick(TextView tv_content, VerticalScrollView sv_content, View sv_top_shadow1, View sv_bottom_shadow1, View v) {
        if (tv_content.getHeight() <= sv_content.getHeight()) {
            sv_top_shadow1.setVisibility(View.GONE);
            sv_bottom_shadow1.setVisibility(View.GONE);
        }
        finish();
        if (splashActivityBase != null) {
            splashActivityBase.onPrivacyPolicyAgreed();
            splashActivityBase = null;
        }
    }


    /**
     * Chooses the dialog from the "type" extra. An empty or unknown type sets no content view.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        String type = getExtra("type");
        Logger.info(TAG, "Start Dialog %s", type);

        if (StringUtils.isNotEmpty(type)) {
            switch (type) {
                case "phoneNumError":
                    showPhoneNumErrorDialog();
                    break;
                case "phoneOrPsdError":
                    showPhomeOrPsdError(getExtra("title"));
                    break;
                case "genderRemind":
                    showGenderRemindDialog();
                    break;
                case "permission":
                    showPermissionDialog(getExtra("title"),
                            getExtra("explanation"), getExtra("permission"));
                    break;
                case "showExpertGuide":
                    showExpertGuideDialog(getExtra("title"));
                    break;
                case "confirmWithURL":
                    showConfirmMessage();
                    break;
                // Matches the same "premissionPolicy" spelling that the start methods check when
                // they store the splash activity.
                case "premissionPolicy":
                    showPermissionPolicyDialog();
                    break;

            }
        }

    }

    /**
     * Only runs when dark status-bar text is supported; otherwise it returns without configuring
     * the bars. The colour is black with alpha 0x66, and the bars are hidden.
     */
    @Override
    public void setStatusBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor("#66000000")
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Consumes Back key-down so the dialogs cannot be dismissed by Back. Every other key returns
     * false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}

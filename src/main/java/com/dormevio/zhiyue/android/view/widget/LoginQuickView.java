/*
 * A login prompt card that is shown only while the current user is missing or anonymous.
 * updateView picks one of two looks from its loginState argument, a message-page look or a
 * home-page look, fills the avatar, text and button, and records a view event through trackPopup.
 * The page, popup name and popup option it sets are shared fields that trackPopup and onClick read
 * later. A click records a click event and starts VipLoginActivity for a result, taking the wx
 * path when shouldUseWechatLogin chose it during the last updateView. refresh redraws the card in
 * the home-page look.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import image.ImageLoader;
import app.packages.PackageHelper;
import prefs.PreferenceUtil;
import tracking.EventLogger;
import tracking.PageTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginQuickView extends FrameLayout implements View.OnClickListener {

    public RoundImageView avatarView;
    public TextView nickView;
    public ImageView btnIcon;
    public TextView btnText;
    /**
     * 0 selects the home-page look and 1 the message-page look; onClick also chooses its event
     * code from this value.
     */
    public int loginState = 0;
    /**
     * Set by each updateView for an anonymous user; onClick uses the last value, which stays false
     * until the first such call.
     */
    public boolean wxLogin;
    public String popupName = "not_logged_in";
    public String popupOption = "login_phone";
    public String page = "HOME_PAGE";
    public String fromId = "";

    public LoginQuickView(Context context) {
        this(context, null);
    }

    public LoginQuickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoginQuickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Request code passed to both login launches so the host Activity can match the result; it
     * defaults to 0.
     */
    public int loginRequestCode = 0;

    public final void initView(Context context) {
        // The card stays hidden until updateView decides whether a user needs to log in.
        this.setVisibility(View.GONE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_square_login_quick, this);
        avatarView = inflate.findViewById(R.id.login_quick_avatar);
        nickView = inflate.findViewById(R.id.login_quick_nick);
        btnIcon = inflate.findViewById(R.id.login_quick_btn_ic);
        btnText = inflate.findViewById(R.id.login_quick_btn_text);
        // Because inflate attached the layout into this view, it returns this view, so the whole
        // card is the click target.
        inflate.setOnClickListener(this);
    }


    /**
     * These values come from stored preferences. LAST_LOGIN defaults to 0 when absent, and the
     * avatar and nickname may be null.
     */
    public int getLastLogin() {
        return PreferenceUtil.getInt("LAST_LOGIN", 0).intValue();
    }

    public String getLastAvatar() {
        return  (String)PreferenceUtil.get("LAST_AVATAR");
    }

    public String getLastNickname() {
        return  (String)PreferenceUtil.get("LAST_NICKNAME");
    }

    /**
     * Returns true only when the app-state flag getQuickWx is 1 and one of two cases holds: a
     * stored avatar exists with last login 2, or no avatar is stored and the named package is
     * installed. With an avatar but a last login other than 2, the result is false.
     */
    public final boolean shouldUseWechatLogin(String avatar, int lastLogin) {
        if (ZhiyueApplication.getInstance().getAppState().getQuickWx() == 1) {
            if (!TextUtils.isEmpty(avatar) && lastLogin == 2) {//有头像且之前的登录方式为wechat
                return true;
            } else if (TextUtils.isEmpty(avatar)) {
                //无头像时，手机装有微信则使用微信登录
                if (PackageHelper.Companion.isPackageInstalled(getContext(), "com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateView(int loginState) {
        this.loginState = loginState;
        User user = ZhiyueApplication.getInstance().getAppState().getUser();
        // For a logged-in user the card is hidden, and wxLogin and the tracking fields keep their
        // earlier values.
        if (user == null || user.isAnonymous()) {
            this.setVisibility(View.VISIBLE);
            int lastLogin = getLastLogin();
            String lastNickname = getLastNickname();
            String lastAvatar = getLastAvatar();


            this.wxLogin = shouldUseWechatLogin(lastAvatar, lastLogin);
            if (loginState == 1) {
                // These fields persist across calls. The home branch resets page, popupName and
                // popupOption to its own values before tracking.
                this.page = "MESSAGE_PAGE";
                this.popupName = "login_now";
                this.popupOption = "";
                avatarView.setVisibility(View.GONE);
                btnIcon.setVisibility(View.GONE);
                nickView.setText("登录后可接收聊天消息和服务通知");
                btnText.setText("立即登录");
                trackPopup("VIEW_CARD", "SHQ_R_1628081167406", page);
            } else {
                this.page = "HOME_PAGE";
                popupName = "not_logged_in";
                popupOption = "login_phone";
                avatarView.setVisibility(View.VISIBLE);
                btnIcon.setVisibility(View.VISIBLE);
                nickView.setText(TextUtils.isEmpty(lastNickname) ? "登录后享专属内容推荐" : lastNickname);
                // A stored avatar switches popupName to login and is loaded by URL; without one, a
                // placeholder drawable is shown.
                if (!TextUtils.isEmpty(lastAvatar)) {
                    popupName = "login";
                    ImageLoader.getInstance().displayImage(lastAvatar, avatarView, null);
                } else {
                    avatarView.setImageResource(R.drawable.ic_red_pack);
                }
                int res = R.drawable.ic_phone;
                String txt = "手机号一键登录";
                // The button defaults to phone login and switches its icon, text and popupOption
                // when wxLogin is true.
                if (wxLogin) {
                    popupOption = "login_wechat";
                    res = R.drawable.ic_wx;
                    txt = "微信一键登录";
                }
                btnIcon.setImageResource(res);
                btnText.setText(txt);
                trackPopup("VIEW_CARD", "SHQ_R_1628242295827", page);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the event payload from the shared popupName and popupOption fields, so it must run
     * after updateView has set them. from_id is always sent empty here, and a JSONException is
     * only printed.
     */
    public final void trackPopup(String action, String code, String page) {
        try {
            JSONObject info = new JSONObject();
            info.putOpt("page",page);
            info.putOpt("from_id","");

            JSONObject spmInfo = new JSONObject();

            JSONObject popupInfo = new JSONObject();
            popupInfo.putOpt("popup_name", popupName);
            popupInfo.putOpt("popup_option", popupOption);
            popupInfo.putOpt("popup_id", "");
            spmInfo.put("popup_info",popupInfo);
            EventLogger.logEvent(code, action, info, spmInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // fromId goes to PageTracker before the click event is logged.
        PageTracker.trackFrom(fromId);
        if (loginState == 0) {
            trackPopup("CLICK_CARD", "SHQ_R_1628245584238", page);
        }else{
            trackPopup("CLICK_CARD", "SHQ_R_1628081169921", page);
        }
        if (wxLogin) {
            // Both launches cast the context to Activity, so the card must live in an Activity,
            // which also receives the result under loginRequestCode.
            VipLoginActivity.startForResultToSNSLogin(((Activity) getContext()), loginRequestCode, 2);
        } else {
            VipLoginActivity.startForResult(((Activity) getContext()), loginRequestCode, true);
        }
    }

    /**
     * Always uses loginState 0, the home-page look, whatever state the previous updateView call
     * used.
     */
    public void refresh() {
        this.updateView(0);
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setLoginRequestCode(int loginRequestCode) {
        this.loginRequestCode = loginRequestCode;
    }
}

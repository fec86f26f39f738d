/*
 * Binds the activity_login_help layout, rooted in a LinearLayout, to three Button fields. Either
 * inflate overload inflates the layout without attaching and passes the root to bind. bind finds
 * each button among the root's children by id and builds the holder only if all three are present.
 * Otherwise it throws a NullPointerException naming the first missing id, checked in the order
 * btn_alh_msg_login, btn_alh_reset_pw, btn_alh_voice_login.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ActivityLoginHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAlhMsgLogin;

    @NonNull
    public final Button btnAlhResetPw;

    @NonNull
    public final Button btnAlhVoiceLogin;

    private ActivityLoginHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlhMsgLogin,
            @NonNull Button btnAlhResetPw, @NonNull Button btnAlhVoiceLogin) {
        this.rootView = rootView;
        this.btnAlhMsgLogin = btnAlhMsgLogin;
        this.btnAlhResetPw = btnAlhResetPw;
        this.btnAlhVoiceLogin = btnAlhVoiceLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes produce no layout params until the root
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginHelpBinding bind(@NonNull View rootView) {
        int id;
        // The first missing button sets id and breaks out; finding all three returns from inside
        // the block, so the code after it runs only on failure.
        missingId: {
            Button btnAlhMsgLogin = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_alh_msg_login);
            if (btnAlhMsgLogin == null) {
                id = R.ResourceIds.btn_alh_msg_login;
                break missingId;
            }
            Button btnAlhResetPw = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_alh_reset_pw);
            if (btnAlhResetPw == null) {
                id = R.ResourceIds.btn_alh_reset_pw;
                break missingId;
            }
            Button btnAlhVoiceLogin = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_alh_voice_login);
            if (btnAlhVoiceLogin == null) {
                id = R.ResourceIds.btn_alh_voice_login;
                break missingId;
            }
            return new ActivityLoginHelpBinding((LinearLayout) rootView, btnAlhMsgLogin, btnAlhResetPw,
                    btnAlhVoiceLogin);
        }
        // For example, a layout without btn_alh_reset_pw fails here with Missing required view
        // with ID: <package>:id/btn_alh_reset_pw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

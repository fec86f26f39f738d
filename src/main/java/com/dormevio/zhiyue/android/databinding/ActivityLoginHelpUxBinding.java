/*
 * Binds the activity_login_help_ux layout to a holder exposing a header bar (RelativeLayout, back
 * ImageView, title TextView) and two LinearLayout rows. The inflate overloads inflate without
 * attaching and hand the root to bind. bind looks up the five children in field order and throws a
 * NullPointerException with the first missing resource name, so a returned holder always has every
 * field set.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ActivityLoginHelpUxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnHeaderLeft;

    @NonNull
    public final RelativeLayout header;

    /**
     * Its id comes from com.sigmob.sdk.R.id.header_title rather than the app's R.ResourceIds, so
     * the layout must use that resource id for this view to be found.
     */
    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final LinearLayout linAlhMsgLogin;

    @NonNull
    public final LinearLayout linAlhResetPw;

    private ActivityLoginHelpUxBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnHeaderLeft, @NonNull RelativeLayout header,
            @NonNull TextView headerTitle, @NonNull LinearLayout linAlhMsgLogin,
            @NonNull LinearLayout linAlhResetPw) {
        this.rootView = rootView;
        this.btnHeaderLeft = btnHeaderLeft;
        this.header = header;
        this.headerTitle = headerTitle;
        this.linAlhMsgLogin = linAlhMsgLogin;
        this.linAlhResetPw = linAlhResetPw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginHelpUxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginHelpUxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root that bind expects; attachToParent
        // true with a null parent would throw at addView.
        View root = inflater.inflate(R.layout.activity_login_help_ux, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginHelpUxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup checks the root's child views and returns null on no match; the order
            // decides which missing id is reported.
            ImageView btnHeaderLeft = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_header_left);
            if (btnHeaderLeft == null) {
                id = R.ResourceIds.btn_header_left;
                break missingId;
            }
            RelativeLayout header = ViewBindings.findChildViewById(rootView, R.ResourceIds.header);
            if (header == null) {
                id = R.ResourceIds.header;
                break missingId;
            }
            TextView headerTitle = ViewBindings.findChildViewById(rootView, com.sigmob.sdk.R.id.header_title);
            if (headerTitle == null) {
                id = com.sigmob.sdk.R.id.header_title;
                break missingId;
            }
            LinearLayout linAlhMsgLogin = ViewBindings.findChildViewById(rootView, R.ResourceIds.lin_alh_msg_login);
            if (linAlhMsgLogin == null) {
                id = R.ResourceIds.lin_alh_msg_login;
                break missingId;
            }
            LinearLayout linAlhResetPw = ViewBindings.findChildViewById(rootView, R.ResourceIds.lin_alh_reset_pw);
            if (linAlhResetPw == null) {
                id = R.ResourceIds.lin_alh_reset_pw;
                break missingId;
            }
            // The cast to LinearLayout throws ClassCastException if bind was given a different
            // root type, even after all five children were found.
            return new ActivityLoginHelpUxBinding((LinearLayout) rootView, btnHeaderLeft, header,
                    headerTitle, linAlhMsgLogin, linAlhResetPw);
        }
        // Reached only through a break, with id holding the first missing view's id; the numeric
        // id is turned into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

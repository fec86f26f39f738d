/*
 * Binds the activity_jiao_you_setting layout to typed fields: four SwitchView children, a cancel
 * TextView, the header views, textView5, and the root. The inflate overloads inflate the layout
 * without attaching it and pass its root to bind. bind resolves each child by ID in the order
 * written and builds the instance only when all of them are present. The first absent child stops
 * the search and is reported by resource name in a NullPointerException. The root LinearLayout is
 * kept both as rootView and as ouiRoot.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

/**
 * Only bind can create instances, so all final fields refer to views that were found.
 */
public final class ActivityJiaoYouSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchView ajysSvLikeMe;

    @NonNull
    public final SwitchView ajysSvNewMsg;

    @NonNull
    public final SwitchView ajysSvShowArea;

    @NonNull
    public final SwitchView ajysSvSuperLikeMe;

    @NonNull
    public final TextView ajysTvCancel;

    @NonNull
    public final FrameLayout btnBack;

    /**
     * Declared as plain View, so any view class under divider_line passes the lookup's cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerFinish;

    @NonNull
    public final TextView headerTitle;

    /**
     * Holds the layout root itself, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout ouiRoot;

    @NonNull
    public final TextView textView5;

    /**
     * Stores references only. Presence checks are done by bind before this is called.
     */
    private ActivityJiaoYouSettingBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchView ajysSvLikeMe, @NonNull SwitchView ajysSvNewMsg,
            @NonNull SwitchView ajysSvShowArea, @NonNull SwitchView ajysSvSuperLikeMe,
            @NonNull TextView ajysTvCancel, @NonNull FrameLayout btnBack,
            @NonNull View dividerLine, @NonNull RelativeLayout header,
            @NonNull ImageView headerFinish, @NonNull TextView headerTitle,
            @NonNull LinearLayout ouiRoot, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.ajysSvLikeMe = ajysSvLikeMe;
        this.ajysSvNewMsg = ajysSvNewMsg;
        this.ajysSvShowArea = ajysSvShowArea;
        this.ajysSvSuperLikeMe = ajysSvSuperLikeMe;
        this.ajysTvCancel = ajysTvCancel;
        this.btnBack = btnBack;
        this.dividerLine = dividerLine;
        this.header = header;
        this.headerFinish = headerFinish;
        this.headerTitle = headerTitle;
        this.ouiRoot = ouiRoot;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJiaoYouSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJiaoYouSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself. If attachToParent is true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_jiao_you_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with NullPointerException at the first missing child, or with ClassCastException when
     * the root or a found child has another type than the one declared.
     */
    @NonNull
    public static ActivityJiaoYouSettingBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the child that was missing.
        int id;
        // A break leaves this block for the error path, and the return inside is reached only when
        // every lookup has succeeded.
        missingId: {
            id = R.id.ajys_sv_like_me;
            SwitchView ajysSvLikeMe = ViewBindings.findChildViewById(rootView, id);
            if (ajysSvLikeMe == null) {
                break missingId;
            }

            id = R.id.ajys_sv_new_msg;
            SwitchView ajysSvNewMsg = ViewBindings.findChildViewById(rootView, id);
            if (ajysSvNewMsg == null) {
                break missingId;
            }

            id = R.id.ajys_sv_show_area;
            SwitchView ajysSvShowArea = ViewBindings.findChildViewById(rootView, id);
            if (ajysSvShowArea == null) {
                break missingId;
            }

            id = R.id.ajys_sv_super_like_me;
            SwitchView ajysSvSuperLikeMe = ViewBindings.findChildViewById(rootView, id);
            if (ajysSvSuperLikeMe == null) {
                break missingId;
            }

            id = R.id.ajys_tv_cancel;
            TextView ajysTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (ajysTvCancel == null) {
                break missingId;
            }

            id = R.id.btn_back;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_finish;
            ImageView headerFinish = ViewBindings.findChildViewById(rootView, id);
            if (headerFinish == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // Taken from the root rather than looked up. The cast comes before the textView5
            // lookup, so a wrong root type is reported first.
            LinearLayout ouiRoot = (LinearLayout) rootView;

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Several share a type, such as the four
            // SwitchViews, so a swap would compile but bind the wrong switch.
            return new ActivityJiaoYouSettingBinding((LinearLayout) rootView, ajysSvLikeMe,
                    ajysSvNewMsg, ajysSvShowArea, ajysSvSuperLikeMe, ajysTvCancel, btnBack,
                    dividerLine, header, headerFinish, headerTitle, ouiRoot, textView5);
        }
        // getResourceName converts the missing ID to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notify_layout_type layout, a FrameLayout root holding two ImageViews and four
 * TextViews, to final fields. inflate builds the tree from cn.dorvavia.R and passes it to bind.
 * bind looks up the six ids in a fixed order and either builds the binding through the private
 * constructor or throws naming the first id it could not find.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class NotifyLayoutTypeBinding implements ViewBinding {
    /**
     * Top view of the layout; bind fills it by casting the view it receives to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivNltIcoLeft;

    @NonNull
    public final ImageView ivNltIcoRight;

    @NonNull
    public final TextView tvNltApp;

    @NonNull
    public final TextView tvNltContent;

    @NonNull
    public final TextView tvNltTime;

    @NonNull
    public final TextView tvNltTitle;

    /**
     * Private, reached only from bind after every lookup has returned a view.
     */
    private NotifyLayoutTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNltIcoLeft,
                                    @NonNull ImageView ivNltIcoRight, @NonNull TextView tvNltApp,
                                    @NonNull TextView tvNltContent, @NonNull TextView tvNltTime,
                                    @NonNull TextView tvNltTitle) {
        this.rootView = rootView;
        this.ivNltIcoLeft = ivNltIcoLeft;
        this.ivNltIcoRight = ivNltIcoRight;
        this.tvNltApp = tvNltApp;
        this.tvNltContent = tvNltContent;
        this.tvNltTime = tvNltTime;
        this.tvNltTitle = tvNltTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyLayoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyLayoutTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns this layout's root. parent only supplies
        // layout params, and attaching happens below, where parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.notify_layout_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyLayoutTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.iv_nlt_ico_left;
            // A null result means no view below rootView carries this id, and control leaves the
            // block with id still set to it.
            ImageView ivNltIcoLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivNltIcoLeft == null) {
                break missingId;
            }

            id = R.id.iv_nlt_ico_right;
            ImageView ivNltIcoRight = ViewBindings.findChildViewById(rootView, id);
            if (ivNltIcoRight == null) {
                break missingId;
            }

            id = R.id.tv_nlt_app;
            TextView tvNltApp = ViewBindings.findChildViewById(rootView, id);
            if (tvNltApp == null) {
                break missingId;
            }

            id = R.id.tv_nlt_content;
            TextView tvNltContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNltContent == null) {
                break missingId;
            }

            id = R.id.tv_nlt_time;
            TextView tvNltTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNltTime == null) {
                break missingId;
            }

            // Last lookup; if only this view were absent, the message would name tv_nlt_title
            // because id was set to it just before.
            id = R.id.tv_nlt_title;
            TextView tvNltTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNltTitle == null) {
                break missingId;
            }

            // When every id is found but the top view is not a FrameLayout, the cast throws
            // ClassCastException instead of the missing-view exception.
            return new NotifyLayoutTypeBinding((FrameLayout) rootView, ivNltIcoLeft, ivNltIcoRight,
                    tvNltApp, tvNltContent, tvNltTime, tvNltTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

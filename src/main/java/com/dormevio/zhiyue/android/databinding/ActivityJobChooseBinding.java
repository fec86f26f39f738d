/*
 * Binds the activity_job_choose layout, which exposes only its root LinearLayout. No child is
 * looked up, so bind cannot fail because an ID is missing.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

public final class ActivityJobChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityJobChooseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJobChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself. Attaching through addView requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_job_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobChooseBinding bind(@NonNull View rootView) {
        // Reports a null root as a NullPointerException with the message rootView, before the cast
        // is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is any view other than a LinearLayout.
        return new ActivityJobChooseBinding((LinearLayout) rootView);
    }
}

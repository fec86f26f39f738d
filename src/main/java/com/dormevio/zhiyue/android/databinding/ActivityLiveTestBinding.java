/*
 * Binds the activity_live_test layout, whose root must be a ConstraintLayout, to a typed holder
 * that exposes its single ChatRoomList child. Callers either inflate the layout through one of the
 * inflate overloads, which always end in bind, or pass an existing view to bind directly. bind
 * looks the list up by id and throws a NullPointerException naming the resource if it is absent.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.ChatRoomList;

public final class ActivityLiveTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatRoomList list;

    private ActivityLiveTestBinding(@NonNull ConstraintLayout rootView, @NonNull ChatRoomList list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done
        // below, so bind receives the inflated root rather than the parent; a true attachToParent
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_live_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ChatRoomList list = ViewBindings.findChildViewById(rootView, R.ResourceIds.list);
            if (list == null) {
                id = R.ResourceIds.list;
                break missingId;
            }
            return new ActivityLiveTestBinding((ConstraintLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

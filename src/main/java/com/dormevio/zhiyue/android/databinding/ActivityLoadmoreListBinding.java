/*
 * Binds the activity_loadmore_list layout, rooted in a LinearLayout, to a holder exposing a
 * LoadMoreListView and two ViewStub placeholders. Each inflate overload delegates to bind. bind
 * checks the list, the empty stub and the load-fail stub in that order and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public final class ActivityLoadmoreListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadMoreListView lvAlList;

    /**
     * Held as the stub itself; whatever layout the stub inflates later is not bound by this class,
     * and the field keeps pointing at the stub after inflation.
     */
    @NonNull
    public final ViewStub vsAlEmpty;

    @NonNull
    public final ViewStub vsAlLoadFail;

    private ActivityLoadmoreListBinding(@NonNull LinearLayout rootView,
            @NonNull LoadMoreListView lvAlList, @NonNull ViewStub vsAlEmpty,
            @NonNull ViewStub vsAlLoadFail) {
        this.rootView = rootView;
        this.lvAlList = lvAlList;
        this.vsAlEmpty = vsAlEmpty;
        this.vsAlLoadFail = vsAlLoadFail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadmoreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadmoreListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the result is the layout root; attaching, if asked
        // for, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_loadmore_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoadmoreListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LoadMoreListView lvAlList = ViewBindings.findChildViewById(rootView, R.ResourceIds.lv_al_list);
            if (lvAlList == null) {
                id = R.ResourceIds.lv_al_list;
                break missingId;
            }
            ViewStub vsAlEmpty = ViewBindings.findChildViewById(rootView, R.ResourceIds.vs_al_empty);
            if (vsAlEmpty == null) {
                id = R.ResourceIds.vs_al_empty;
                break missingId;
            }
            // The id keeps its mixed case, so the field vsAlLoadFail maps to
            // R.ResourceIds.vs_al_loadFail rather than an all-lowercase name.
            ViewStub vsAlLoadFail = ViewBindings.findChildViewById(rootView, R.ResourceIds.vs_al_loadFail);
            if (vsAlLoadFail == null) {
                id = R.ResourceIds.vs_al_loadFail;
                break missingId;
            }
            // The cast fails with ClassCastException if the root passed to bind is not a
            // LinearLayout.
            return new ActivityLoadmoreListBinding((LinearLayout) rootView, lvAlList, vsAlEmpty,
                    vsAlLoadFail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

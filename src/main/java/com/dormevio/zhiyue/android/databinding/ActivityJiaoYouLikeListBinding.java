/*
 * Binds the activity_jiao_you_like_list layout, which contains a RecyclerView, a BGARefreshLayout
 * and header views, to typed final fields. The inflate overloads build the tree from that layout
 * and pass its root to bind. bind looks up nine views by ID in field order and throws a
 * NullPointerException naming the first absent ID instead of returning a partial holder. The root
 * itself must be a LinearLayout, and it fills both rootView and ouiRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

/**
 * Every field is final and set once in the constructor; the holder does no view work of its own
 * beyond keeping these references.
 */
public final class ActivityJiaoYouLikeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ajyllEmpty;

    @NonNull
    public final TextView ajyllTvEmpty;

    @NonNull
    public final BGARefreshLayout bgarlAjyll;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerFinish;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final LinearLayout ouiRoot;

    @NonNull
    public final RecyclerView rvAjyll;

    private ActivityJiaoYouLikeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ajyllEmpty,
            @NonNull TextView ajyllTvEmpty, @NonNull BGARefreshLayout bgarlAjyll, @NonNull FrameLayout btnBack,
            @NonNull View dividerLine, @NonNull RelativeLayout header, @NonNull ImageView headerFinish,
            @NonNull TextView headerTitle, @NonNull LinearLayout ouiRoot, @NonNull RecyclerView rvAjyll) {
        this.rootView = rootView;
        this.ajyllEmpty = ajyllEmpty;
        this.ajyllTvEmpty = ajyllTvEmpty;
        this.bgarlAjyll = bgarlAjyll;
        this.btnBack = btnBack;
        this.dividerLine = dividerLine;
        this.header = header;
        this.headerFinish = headerFinish;
        this.headerTitle = headerTitle;
        this.ouiRoot = ouiRoot;
        this.rvAjyll = rvAjyll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJiaoYouLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching; when attachToParent is true the root is added
     * to parent afterwards, so parent must then be non-null.
     */
    @NonNull
    public static ActivityJiaoYouLikeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_jiao_you_like_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Follows the same pattern as the other layout binding: id records each attempted ID so the
     * throw after the labeled block can name it.
     */
    @NonNull
    public static ActivityJiaoYouLikeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.ResourceIds.ajyll_empty;
            LinearLayout ajyllEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ajyllEmpty == null) {
                break missingId;
            }

            id = R.ResourceIds.ajyll_tv_empty;
            TextView ajyllTvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ajyllTvEmpty == null) {
                break missingId;
            }

            id = R.ResourceIds.bgarl_ajyll;
            BGARefreshLayout bgarlAjyll = ViewBindings.findChildViewById(rootView, id);
            if (bgarlAjyll == null) {
                break missingId;
            }

            id = R.ResourceIds.btn_back;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.ResourceIds.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.ResourceIds.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.ResourceIds.header_finish;
            ImageView headerFinish = ViewBindings.findChildViewById(rootView, id);
            if (headerFinish == null) {
                break missingId;
            }

            // header_title comes from a different R class than the other IDs here; the null check
            // still applies.
            id = com.sigmob.sdk.R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // The root is reused as ouiRoot without a lookup, so a root of another class fails
            // with ClassCastException rather than with the missing-view exception.
            LinearLayout ouiRoot = (LinearLayout) rootView;

            id = R.ResourceIds.rv_ajyll;
            RecyclerView rvAjyll = ViewBindings.findChildViewById(rootView, id);
            if (rvAjyll == null) {
                break missingId;
            }

            // Only reached when all nine lookups returned non-null; the root appears twice in the
            // argument list.
            return new ActivityJiaoYouLikeListBinding((LinearLayout) rootView, ajyllEmpty, ajyllTvEmpty,
                    bgarlAjyll, btnBack, dividerLine, header, headerFinish, headerTitle, ouiRoot, rvAjyll);
        }
        // Example: if the tree has every view except rv_ajyll, each earlier check passes, id ends
        // as rv_ajyll, and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

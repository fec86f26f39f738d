/*
 * Binds the activity_master_list layout, rooted in a LinearLayout, to a holder with back and share
 * ImageViews, a RoundImageView portrait, a RecyclerView list and name, rules and title TextViews.
 * Callers get an instance only through inflate or bind; inflate creates the view tree and
 * delegates to bind. bind resolves the seven children one by one in declaration order. It returns
 * the holder when all are found and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class ActivityMasterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAmlBack;

    @NonNull
    public final ImageView ivAmlShare;

    /**
     * findChildViewById is generic, so the view found under riv_aml_portrait is cast to
     * RoundImageView on assignment, and a different view type there would throw
     * ClassCastException.
     */
    @NonNull
    public final RoundImageView rivAmlPortrait;

    @NonNull
    public final RecyclerView rvAmlList;

    @NonNull
    public final TextView tvAmlName;

    @NonNull
    public final TextView tvAmlRules;

    @NonNull
    public final TextView tvAmlTitle;

    /**
     * Private; only bind calls it, passing non-null views in the same order as the fields.
     */
    private ActivityMasterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAmlBack,
            @NonNull ImageView ivAmlShare, @NonNull RoundImageView rivAmlPortrait,
            @NonNull RecyclerView rvAmlList, @NonNull TextView tvAmlName,
            @NonNull TextView tvAmlRules, @NonNull TextView tvAmlTitle) {
        this.rootView = rootView;
        this.ivAmlBack = ivAmlBack;
        this.ivAmlShare = ivAmlShare;
        this.rivAmlPortrait = rivAmlPortrait;
        this.rvAmlList = rvAmlList;
        this.tvAmlName = tvAmlName;
        this.tvAmlRules = tvAmlRules;
        this.tvAmlTitle = tvAmlTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMasterListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater creates no layout params for the root, so its layout_
        // attributes stay unapplied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root, not the parent; attaching follows
        // only when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_master_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMasterListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned just before each break, so it is always set when the error path below
        // reads it.
        missingId: {
            ImageView ivAmlBack = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_aml_back);
            if (ivAmlBack == null) {
                id = R.ResourceIds.iv_aml_back;
                break missingId;
            }
            ImageView ivAmlShare = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_aml_share);
            if (ivAmlShare == null) {
                id = R.ResourceIds.iv_aml_share;
                break missingId;
            }
            RoundImageView rivAmlPortrait = ViewBindings.findChildViewById(rootView, R.ResourceIds.riv_aml_portrait);
            if (rivAmlPortrait == null) {
                id = R.ResourceIds.riv_aml_portrait;
                break missingId;
            }
            RecyclerView rvAmlList = ViewBindings.findChildViewById(rootView, R.ResourceIds.rv_aml_list);
            if (rvAmlList == null) {
                id = R.ResourceIds.rv_aml_list;
                break missingId;
            }
            TextView tvAmlName = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_aml_name);
            if (tvAmlName == null) {
                id = R.ResourceIds.tv_aml_name;
                break missingId;
            }
            TextView tvAmlRules = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_aml_rules);
            if (tvAmlRules == null) {
                id = R.ResourceIds.tv_aml_rules;
                break missingId;
            }
            // Example: if every view but tv_aml_title exists, six lookups pass, this one yields
            // null, and the thrown message ends in :id/tv_aml_title.
            TextView tvAmlTitle = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_aml_title);
            if (tvAmlTitle == null) {
                id = R.ResourceIds.tv_aml_title;
                break missingId;
            }
            return new ActivityMasterListBinding((LinearLayout) rootView, ivAmlBack, ivAmlShare,
                    rivAmlPortrait, rvAmlList, tvAmlName, tvAmlRules, tvAmlTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

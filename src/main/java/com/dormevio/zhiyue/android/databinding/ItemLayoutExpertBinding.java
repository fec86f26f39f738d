/*
 * Holds typed references to the views of the item_layout_expert layout, whose root is a
 * RelativeLayout. inflate inflates the layout and passes its root to bind; bind can also be called
 * on an already inflated root. bind finds each view by ID in a fixed order and builds the object
 * once every lookup succeeds. Otherwise it throws, naming the first ID not found.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class ItemLayoutExpertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIleV;

    @NonNull
    public final RoundImageView rivIlePortrait;

    @NonNull
    public final RoundImageView rivIleZan;

    @NonNull
    public final TextView tvIleJob;

    @NonNull
    public final TextView tvIlePrivate;

    @NonNull
    public final TextView tvIleSkill;

    @NonNull
    public final TextView tvIleTitle;

    @NonNull
    public final TextView tvIleZanCount;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewIle;

    private ItemLayoutExpertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIleV,
            @NonNull RoundImageView rivIlePortrait, @NonNull RoundImageView rivIleZan,
            @NonNull TextView tvIleJob, @NonNull TextView tvIlePrivate, @NonNull TextView tvIleSkill,
            @NonNull TextView tvIleTitle, @NonNull TextView tvIleZanCount, @NonNull View viewIle) {
        this.rootView = rootView;
        this.ivIleV = ivIleV;
        this.rivIlePortrait = rivIlePortrait;
        this.rivIleZan = rivIleZan;
        this.tvIleJob = tvIleJob;
        this.tvIlePrivate = tvIlePrivate;
        this.tvIleSkill = tvIleSkill;
        this.tvIleTitle = tvIleTitle;
        this.tvIleZanCount = tvIleZanCount;
        this.viewIle = viewIle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutExpertBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached and its layout_ attributes are
        // not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's root is returned instead of parent; a
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_layout_expert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutExpertBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block to the error path after it. Lookups after the
        // first missing one never run, so only that ID is reported; for example, a missing
        // tv_ile_job hides a missing view_ile.
        missingId: {
            id = R.ResourceIds.iv_ile_v;
            // A view with this ID but a class other than ImageView makes this assignment throw
            // ClassCastException rather than the missing-view error.
            ImageView ivIleV = ViewBindings.findChildViewById(rootView, id);
            if (ivIleV == null) {
                break missingId;
            }

            id = R.ResourceIds.riv_ile_portrait;
            RoundImageView rivIlePortrait = ViewBindings.findChildViewById(rootView, id);
            if (rivIlePortrait == null) {
                break missingId;
            }

            id = R.ResourceIds.riv_ile_zan;
            RoundImageView rivIleZan = ViewBindings.findChildViewById(rootView, id);
            if (rivIleZan == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ile_job;
            TextView tvIleJob = ViewBindings.findChildViewById(rootView, id);
            if (tvIleJob == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ile_private;
            TextView tvIlePrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvIlePrivate == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ile_skill;
            TextView tvIleSkill = ViewBindings.findChildViewById(rootView, id);
            if (tvIleSkill == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ile_title;
            TextView tvIleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIleTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ile_zan_count;
            TextView tvIleZanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvIleZanCount == null) {
                break missingId;
            }

            id = R.ResourceIds.view_ile;
            // Any View subclass with this ID is accepted, since the declared type is View.
            View viewIle = ViewBindings.findChildViewById(rootView, id);
            if (viewIle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // RelativeLayout gets through every ID check and then fails with ClassCastException.
            return new ItemLayoutExpertBinding((RelativeLayout) rootView, ivIleV, rivIlePortrait,
                    rivIleZan, tvIleJob, tvIlePrivate, tvIleSkill, tvIleTitle, tvIleZanCount, viewIle);
        }
        // getResourceName turns the failing ID into its full resource name for the message; the
        // NullPointerException ensures no partly filled object is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

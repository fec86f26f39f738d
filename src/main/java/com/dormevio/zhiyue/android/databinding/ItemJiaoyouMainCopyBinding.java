/*
 * Holds typed references to the views of the item_jiaoyou_main_copy layout so callers can reach
 * them through fields instead of repeated ID lookups. An instance comes from inflate, which
 * inflates the layout and passes its root to bind, or from bind alone on a root inflated
 * elsewhere, such as a reused list item. bind looks the views up by resource ID in a fixed order.
 * It then either builds the object through the private constructor or throws on the first ID it
 * cannot find. Apart from the final view fields, the class keeps no state.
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

import com.dormevio.zhiyue.android.view.widget.SelectableRoundedImageView;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.dormevio.zhiyue.android.view.widget.WaveButton;

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot() without knowing this
 * concrete layout.
 */
public final class ItemJiaoyouMainCopyBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a LinearLayout and exposed only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SingleLineLayout ajypIjmSingleLineLayout;

    @NonNull
    public final WaveButton ijmWaveBtn;

    @NonNull
    public final SelectableRoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivDislike;

    @NonNull
    public final ImageView ivIjmClose;

    @NonNull
    public final ImageView ivIjmDislike;

    @NonNull
    public final ImageView ivIjmGuideLeft;

    @NonNull
    public final ImageView ivIjmGuideRight;

    @NonNull
    public final ImageView ivIjmGuideSeePics;

    @NonNull
    public final ImageView ivIjmLike;

    @NonNull
    public final ImageView ivIjmLikeYou;

    @NonNull
    public final ImageView ivIjmSex;

    @NonNull
    public final ImageView ivIjmSuperlike;

    @NonNull
    public final ImageView ivIjmSuperlikeYou;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivSuperlike;

    @NonNull
    public final LinearLayout llIjm;

    @NonNull
    public final LinearLayout llIjmAction;

    @NonNull
    public final LinearLayout llIjmCount;

    @NonNull
    public final LinearLayout llIjmGuideSeePics;

    /**
     * This is the same object as rootView rather than a separate child, since bind takes it from
     * the root instead of looking it up.
     */
    @NonNull
    public final LinearLayout llIjmcContainer;

    @NonNull
    public final RelativeLayout rlIjmBottom;

    /**
     * Bound from the ID rl_ijm_bottom_, with a trailing underscore, which is a different ID from
     * the one behind rlIjmBottom.
     */
    @NonNull
    public final RelativeLayout rlIjmBottom1;

    @NonNull
    public final RelativeLayout rlIjmMain;

    @NonNull
    public final RelativeLayout rlIjmPic;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvIjmCount;

    @NonNull
    public final TextView tvIjmDesc;

    @NonNull
    public final TextView tvIjmLocation;

    @NonNull
    public final TextView tvIjmNoMore;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them and checks nothing itself.
     */
    private ItemJiaoyouMainCopyBinding(@NonNull LinearLayout rootView,
            @NonNull SingleLineLayout ajypIjmSingleLineLayout, @NonNull WaveButton ijmWaveBtn,
            @NonNull SelectableRoundedImageView ivAvatar, @NonNull ImageView ivDislike,
            @NonNull ImageView ivIjmClose, @NonNull ImageView ivIjmDislike,
            @NonNull ImageView ivIjmGuideLeft, @NonNull ImageView ivIjmGuideRight,
            @NonNull ImageView ivIjmGuideSeePics, @NonNull ImageView ivIjmLike,
            @NonNull ImageView ivIjmLikeYou, @NonNull ImageView ivIjmSex,
            @NonNull ImageView ivIjmSuperlike, @NonNull ImageView ivIjmSuperlikeYou,
            @NonNull ImageView ivLike, @NonNull ImageView ivSuperlike, @NonNull LinearLayout llIjm,
            @NonNull LinearLayout llIjmAction, @NonNull LinearLayout llIjmCount,
            @NonNull LinearLayout llIjmGuideSeePics, @NonNull LinearLayout llIjmcContainer,
            @NonNull RelativeLayout rlIjmBottom, @NonNull RelativeLayout rlIjmBottom1,
            @NonNull RelativeLayout rlIjmMain, @NonNull RelativeLayout rlIjmPic,
            @NonNull TextView tvAge, @NonNull TextView tvIjmCount, @NonNull TextView tvIjmDesc,
            @NonNull TextView tvIjmLocation, @NonNull TextView tvIjmNoMore, @NonNull TextView tvName) {
        // Plain assignments, since every view was already found and null-checked by bind.
        this.rootView = rootView;
        this.ajypIjmSingleLineLayout = ajypIjmSingleLineLayout;
        this.ijmWaveBtn = ijmWaveBtn;
        this.ivAvatar = ivAvatar;
        this.ivDislike = ivDislike;
        this.ivIjmClose = ivIjmClose;
        this.ivIjmDislike = ivIjmDislike;
        this.ivIjmGuideLeft = ivIjmGuideLeft;
        this.ivIjmGuideRight = ivIjmGuideRight;
        this.ivIjmGuideSeePics = ivIjmGuideSeePics;
        this.ivIjmLike = ivIjmLike;
        this.ivIjmLikeYou = ivIjmLikeYou;
        this.ivIjmSex = ivIjmSex;
        this.ivIjmSuperlike = ivIjmSuperlike;
        this.ivIjmSuperlikeYou = ivIjmSuperlikeYou;
        this.ivLike = ivLike;
        this.ivSuperlike = ivSuperlike;
        this.llIjm = llIjm;
        this.llIjmAction = llIjmAction;
        this.llIjmCount = llIjmCount;
        this.llIjmGuideSeePics = llIjmGuideSeePics;
        this.llIjmcContainer = llIjmcContainer;
        this.rlIjmBottom = rlIjmBottom;
        this.rlIjmBottom1 = rlIjmBottom1;
        this.rlIjmMain = rlIjmMain;
        this.rlIjmPic = rlIjmPic;
        this.tvAge = tvAge;
        this.tvIjmCount = tvIjmCount;
        this.tvIjmDesc = tvIjmDesc;
        this.tvIjmLocation = tvIjmLocation;
        this.tvIjmNoMore = tvIjmNoMore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind, the same instance held in
        // llIjmcContainer.
        return rootView;
    }

    @NonNull
    public static ItemJiaoyouMainCopyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build LayoutParams
        // from, and nothing is attached; the caller must place getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true and a null parent, the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static ItemJiaoyouMainCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root instead
        // of parent; parent is still passed so the root's layout parameters are generated for it.
        View root = inflater.inflate(R.layout.item_jiaoyou_main_copy, parent, false);
        if (attachToParent) {
            // Added as the parent's last child, and only after inflation has succeeded.
            parent.addView(root);
        }
        // If a required view is missing, bind throws even though the root may already have been
        // added to parent above.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout whose subtree contains every ID looked up below; it can be a
     * view inflated earlier, so binding can be repeated on recycled views.
     */
    @NonNull
    public static ItemJiaoyouMainCopyBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and skips the constructor, so the code after
        // the block runs only for a missing view. Later lookups are not attempted once one fails.
        missingId: {
            // The order of these lookups decides which ID is reported: if both iv_avatar and
            // tv_name are absent, the message names iv_avatar, because it is checked first and the
            // search stops there.
            id = R.ResourceIds.ajyp_ijm_single_line_layout;
            // The generic return type is matched to the variable; a view that has this ID but a
            // different class fails with ClassCastException at this assignment, not with the
            // missing-view message.
            SingleLineLayout ajypIjmSingleLineLayout = ViewBindings.findChildViewById(rootView, id);
            if (ajypIjmSingleLineLayout == null) {
                break missingId;
            }

            // Custom widget classes such as WaveButton are found the same way as platform views;
            // only the declared type of the variable differs.
            id = R.ResourceIds.ijm_wave_btn;
            WaveButton ijmWaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (ijmWaveBtn == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_avatar;
            SelectableRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_dislike;
            ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
            if (ivDislike == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_close;
            ImageView ivIjmClose = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmClose == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_dislike;
            ImageView ivIjmDislike = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmDislike == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_guide_left;
            ImageView ivIjmGuideLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmGuideLeft == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_guide_right;
            ImageView ivIjmGuideRight = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmGuideRight == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_guide_see_pics;
            ImageView ivIjmGuideSeePics = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmGuideSeePics == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_like;
            ImageView ivIjmLike = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmLike == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_like_you;
            ImageView ivIjmLikeYou = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmLikeYou == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_sex;
            ImageView ivIjmSex = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmSex == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_superlike;
            ImageView ivIjmSuperlike = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmSuperlike == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_ijm_superlike_you;
            ImageView ivIjmSuperlikeYou = ViewBindings.findChildViewById(rootView, id);
            if (ivIjmSuperlikeYou == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.ResourceIds.iv_superlike;
            ImageView ivSuperlike = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperlike == null) {
                break missingId;
            }

            // Looked up by its own ID like any child, unlike llIjmcContainer further down, which
            // needs no lookup.
            id = R.ResourceIds.ll_ijm;
            LinearLayout llIjm = ViewBindings.findChildViewById(rootView, id);
            if (llIjm == null) {
                break missingId;
            }

            id = R.ResourceIds.ll_ijm_action;
            LinearLayout llIjmAction = ViewBindings.findChildViewById(rootView, id);
            if (llIjmAction == null) {
                break missingId;
            }

            id = R.ResourceIds.ll_ijm_count;
            LinearLayout llIjmCount = ViewBindings.findChildViewById(rootView, id);
            if (llIjmCount == null) {
                break missingId;
            }

            id = R.ResourceIds.ll_ijm_guide_see_pics;
            LinearLayout llIjmGuideSeePics = ViewBindings.findChildViewById(rootView, id);
            if (llIjmGuideSeePics == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as this container, so it can never be missing.
            // The cast throws ClassCastException for a root that is not a LinearLayout. It runs
            // before the lookups that follow, so in that case those later IDs are never checked.
            LinearLayout llIjmcContainer = (LinearLayout) rootView;

            id = R.ResourceIds.rl_ijm_bottom;
            RelativeLayout rlIjmBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlIjmBottom == null) {
                break missingId;
            }

            id = R.ResourceIds.rl_ijm_bottom_;
            RelativeLayout rlIjmBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (rlIjmBottom1 == null) {
                break missingId;
            }

            id = R.ResourceIds.rl_ijm_main;
            RelativeLayout rlIjmMain = ViewBindings.findChildViewById(rootView, id);
            if (rlIjmMain == null) {
                break missingId;
            }

            id = R.ResourceIds.rl_ijm_pic;
            RelativeLayout rlIjmPic = ViewBindings.findChildViewById(rootView, id);
            if (rlIjmPic == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ijm_count;
            TextView tvIjmCount = ViewBindings.findChildViewById(rootView, id);
            if (tvIjmCount == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ijm_desc;
            TextView tvIjmDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIjmDesc == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ijm_location;
            TextView tvIjmLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvIjmLocation == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ijm_noMore;
            TextView tvIjmNoMore = ViewBindings.findChildViewById(rootView, id);
            if (tvIjmNoMore == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; the root is cast again for the
            // rootView field, so getRoot() and llIjmcContainer return one and the same view.
            return new ItemJiaoyouMainCopyBinding((LinearLayout) rootView, ajypIjmSingleLineLayout,
                    ijmWaveBtn, ivAvatar, ivDislike, ivIjmClose, ivIjmDislike, ivIjmGuideLeft,
                    ivIjmGuideRight, ivIjmGuideSeePics, ivIjmLike, ivIjmLikeYou, ivIjmSex,
                    ivIjmSuperlike, ivIjmSuperlikeYou, ivLike, ivSuperlike, llIjm, llIjmAction,
                    llIjmCount, llIjmGuideSeePics, llIjmcContainer, rlIjmBottom, rlIjmBottom1, rlIjmMain,
                    rlIjmPic, tvAge, tvIjmCount, tvIjmDesc, tvIjmLocation, tvIjmNoMore, tvName);
        }
        // id still holds the first ID whose lookup failed; getResourceName expands it into a full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object
        // whose fields could be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

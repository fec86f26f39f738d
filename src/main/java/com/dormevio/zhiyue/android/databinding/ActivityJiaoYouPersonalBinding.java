/*
 * Holds typed references to the views of the activity_jiao_you_personal layout, so callers do not
 * have to look each one up by ID again. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up every required child in a fixed order and calls the private
 * constructor only after all of them have been found. If any required child is absent, bind stops
 * at the first missing one and throws a NullPointerException that names its resource. The root
 * must be a LinearLayout, and it is stored twice: as the value getRoot returns and as the ouiRoot
 * field.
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

import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

/**
 * Instances can only be built through bind, because the constructor is private, so every public
 * field points at a view that was actually found.
 */
public final class ActivityJiaoYouPersonalBinding implements ViewBinding {
    /**
     * Same object as ouiRoot. It is returned by getRoot as the top of the bound view tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinkageButton ajypBtnLikeEachNumNew;

    @NonNull
    public final LinkageButton ajypBtnLikeMeNumNew;

    @NonNull
    public final RoundImageView ajypIvAvatar;

    @NonNull
    public final ImageView ajypIvSex;

    @NonNull
    public final LinearLayout ajypLlBothLike;

    @NonNull
    public final LinearLayout ajypLlHowToPlay;

    @NonNull
    public final LinearLayout ajypLlILike;

    @NonNull
    public final LinearLayout ajypLlIVeryLike;

    @NonNull
    public final LinearLayout ajypLlLeft;

    @NonNull
    public final LinearLayout ajypLlLikeMe;

    @NonNull
    public final LinearLayout ajypLlSetting;

    @NonNull
    public final SingleLineLayout ajypSingleLineLayout;

    @NonNull
    public final TextView ajypTvAge;

    @NonNull
    public final TextView ajypTvDesc;

    @NonNull
    public final TextView ajypTvEditInfo;

    @NonNull
    public final TextView ajypTvLikeEachNum;

    @NonNull
    public final TextView ajypTvLikeMeNum;

    @NonNull
    public final TextView ajypTvLikeNum;

    @NonNull
    public final TextView ajypTvLikeSuperNum;

    @NonNull
    public final TextView ajypTvLocation;

    @NonNull
    public final TextView ajypTvName;

    @NonNull
    public final FrameLayout btnBack;

    /**
     * Typed as plain View, so whatever view class carries the divider_line ID in the layout is
     * accepted without a cast failure.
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
     * Not found by ID: bind assigns the layout root itself here, so this field and getRoot return
     * the same view.
     */
    @NonNull
    public final LinearLayout ouiRoot;

    /**
     * Found by the R.id.textView6 ID, which is looked up last, after the root has been cast for
     * ouiRoot.
     */
    @NonNull
    public final TextView textView6;

    private ActivityJiaoYouPersonalBinding(@NonNull LinearLayout rootView,
            @NonNull LinkageButton ajypBtnLikeEachNumNew,
            @NonNull LinkageButton ajypBtnLikeMeNumNew,
            @NonNull RoundImageView ajypIvAvatar,
            @NonNull ImageView ajypIvSex, @NonNull LinearLayout ajypLlBothLike,
            @NonNull LinearLayout ajypLlHowToPlay, @NonNull LinearLayout ajypLlILike,
            @NonNull LinearLayout ajypLlIVeryLike, @NonNull LinearLayout ajypLlLeft,
            @NonNull LinearLayout ajypLlLikeMe, @NonNull LinearLayout ajypLlSetting,
            @NonNull SingleLineLayout ajypSingleLineLayout, @NonNull TextView ajypTvAge,
            @NonNull TextView ajypTvDesc, @NonNull TextView ajypTvEditInfo,
            @NonNull TextView ajypTvLikeEachNum, @NonNull TextView ajypTvLikeMeNum,
            @NonNull TextView ajypTvLikeNum, @NonNull TextView ajypTvLikeSuperNum,
            @NonNull TextView ajypTvLocation, @NonNull TextView ajypTvName,
            @NonNull FrameLayout btnBack, @NonNull View dividerLine,
            @NonNull RelativeLayout header, @NonNull ImageView headerFinish,
            @NonNull TextView headerTitle, @NonNull LinearLayout ouiRoot,
            @NonNull TextView textView6) {
        this.rootView = rootView;
        this.ajypBtnLikeEachNumNew = ajypBtnLikeEachNumNew;
        this.ajypBtnLikeMeNumNew = ajypBtnLikeMeNumNew;
        this.ajypIvAvatar = ajypIvAvatar;
        this.ajypIvSex = ajypIvSex;
        this.ajypLlBothLike = ajypLlBothLike;
        this.ajypLlHowToPlay = ajypLlHowToPlay;
        this.ajypLlILike = ajypLlILike;
        this.ajypLlIVeryLike = ajypLlIVeryLike;
        this.ajypLlLeft = ajypLlLeft;
        this.ajypLlLikeMe = ajypLlLikeMe;
        this.ajypLlSetting = ajypLlSetting;
        this.ajypSingleLineLayout = ajypSingleLineLayout;
        this.ajypTvAge = ajypTvAge;
        this.ajypTvDesc = ajypTvDesc;
        this.ajypTvEditInfo = ajypTvEditInfo;
        this.ajypTvLikeEachNum = ajypTvLikeEachNum;
        this.ajypTvLikeMeNum = ajypTvLikeMeNum;
        this.ajypTvLikeNum = ajypTvLikeNum;
        this.ajypTvLikeSuperNum = ajypTvLikeSuperNum;
        this.ajypTvLocation = ajypTvLocation;
        this.ajypTvName = ajypTvName;
        this.btnBack = btnBack;
        this.dividerLine = dividerLine;
        this.header = header;
        this.headerFinish = headerFinish;
        this.headerTitle = headerTitle;
        this.ouiRoot = ouiRoot;
        this.textView6 = textView6;
    }

    /**
     * Returns the LinearLayout that bind received, narrowed from the ViewBinding return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Layout params declared on the layout's root
     * are not resolved against any container.
     */
    @NonNull
    public static ActivityJiaoYouPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityJiaoYouPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent. parent
        // still decides which LayoutParams type that root receives. Any attaching happens
        // afterwards through addView.
        View root = inflater.inflate(R.layout.activity_jiao_you_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first required child that cannot be found. Throws
     * ClassCastException if rootView is not a LinearLayout, or if a found view is not the declared
     * type, because each generic lookup result is cast on assignment.
     */
    @NonNull
    public static ActivityJiaoYouPersonalBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it holds exactly the ID of the view that
        // was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor call. Only a pass in which every view is found reaches the return.
        missingId: {
            id = R.id.ajyp_btn_like_each_num_new;
            // Searches the descendants of rootView, not rootView itself, and returns null when
            // none of them has this ID. Lookups run in this order, so only the first missing view
            // is reported and later ones are never checked.
            LinkageButton ajypBtnLikeEachNumNew = ViewBindings.findChildViewById(rootView, id);
            if (ajypBtnLikeEachNumNew == null) {
                break missingId;
            }

            id = R.id.ajyp_btn_like_me_num_new;
            LinkageButton ajypBtnLikeMeNumNew = ViewBindings.findChildViewById(rootView, id);
            if (ajypBtnLikeMeNumNew == null) {
                break missingId;
            }

            id = R.id.ajyp_iv_avatar;
            RoundImageView ajypIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ajypIvAvatar == null) {
                break missingId;
            }

            id = R.id.ajyp_iv_sex;
            ImageView ajypIvSex = ViewBindings.findChildViewById(rootView, id);
            if (ajypIvSex == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_both_like;
            LinearLayout ajypLlBothLike = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlBothLike == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_how_to_play;
            LinearLayout ajypLlHowToPlay = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlHowToPlay == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_i_like;
            LinearLayout ajypLlILike = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlILike == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_i_very_like;
            LinearLayout ajypLlIVeryLike = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlIVeryLike == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_left;
            LinearLayout ajypLlLeft = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlLeft == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_like_me;
            LinearLayout ajypLlLikeMe = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlLikeMe == null) {
                break missingId;
            }

            id = R.id.ajyp_ll_setting;
            LinearLayout ajypLlSetting = ViewBindings.findChildViewById(rootView, id);
            if (ajypLlSetting == null) {
                break missingId;
            }

            id = R.id.ajyp_single_line_layout;
            SingleLineLayout ajypSingleLineLayout = ViewBindings.findChildViewById(rootView, id);
            if (ajypSingleLineLayout == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_age;
            TextView ajypTvAge = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvAge == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_desc;
            TextView ajypTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvDesc == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_edit_info;
            TextView ajypTvEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvEditInfo == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_like_each_num;
            TextView ajypTvLikeEachNum = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvLikeEachNum == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_like_me_num;
            TextView ajypTvLikeMeNum = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvLikeMeNum == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_like_num;
            TextView ajypTvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvLikeNum == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_like_super_num;
            TextView ajypTvLikeSuperNum = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvLikeSuperNum == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_location;
            TextView ajypTvLocation = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvLocation == null) {
                break missingId;
            }

            id = R.id.ajyp_tv_name;
            TextView ajypTvName = ViewBindings.findChildViewById(rootView, id);
            if (ajypTvName == null) {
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

            // The root is reused instead of being looked up, so this step needs no null check. The
            // cast throws if the layout root is not a LinearLayout.
            LinearLayout ouiRoot = (LinearLayout) rootView;

            // Runs after the root cast, so a root of the wrong type fails with ClassCastException
            // before a missing textView6 could be reported.
            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. There are eleven
            // TextView and several LinearLayout parameters, so swapping two of the same type would
            // still compile and bind the wrong view to a field.
            return new ActivityJiaoYouPersonalBinding((LinearLayout) rootView,
                    ajypBtnLikeEachNumNew, ajypBtnLikeMeNumNew, ajypIvAvatar, ajypIvSex,
                    ajypLlBothLike, ajypLlHowToPlay, ajypLlILike, ajypLlIVeryLike, ajypLlLeft,
                    ajypLlLikeMe, ajypLlSetting, ajypSingleLineLayout, ajypTvAge, ajypTvDesc,
                    ajypTvEditInfo, ajypTvLikeEachNum, ajypTvLikeMeNum, ajypTvLikeNum,
                    ajypTvLikeSuperNum, ajypTvLocation, ajypTvName, btnBack, dividerLine, header,
                    headerFinish, headerTitle, ouiRoot, textView6);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full name,
        // of the form package:type/entry. It throws Resources.NotFoundException if the ID is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name, so the failing ID can be traced in the layout
        // file.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

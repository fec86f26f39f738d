/*
 * Binds the activity_jiao_you_info layout to a typed holder so callers reach its widgets through
 * final fields instead of repeated ID lookups. Either inflate overload builds the view tree from
 * that layout and hands its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves each required child by resource ID in a fixed order and builds the
 * holder only when all are found. The first absent view aborts with a NullPointerException that
 * names its ID. The holder keeps no other state and never re-queries the views, so its references
 * stay tied to the tree passed to bind.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.ChangeLineView;

/**
 * Each public field points at one view in the bound tree and is set once in the constructor; none
 * is null, because bind refuses to build the object unless every lookup succeeds.
 */
public final class ActivityJiaoYouInfoBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same view object that ouiRoot exposes
     * publicly.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChangeLineView ajuiAps;

    @NonNull
    public final EditText ajuiEtNickname;

    @NonNull
    public final EditText ajuiEtXuanyan;

    @NonNull
    public final TextView ajuiEtXuanyanTip;

    @NonNull
    public final LinearLayout ajuiGallery;

    @NonNull
    public final ImageView ajuiIvCover;

    @NonNull
    public final ImageView ajuiIvImage1;

    @NonNull
    public final ImageView ajuiIvImage2;

    @NonNull
    public final ImageView ajuiIvImage3;

    @NonNull
    public final ImageView ajuiIvImage4;

    @NonNull
    public final ImageView ajuiIvPlus1;

    @NonNull
    public final LinearLayout ajuiLlBirth;

    @NonNull
    public final RadioButton ajuiRbMan;

    @NonNull
    public final RadioButton ajuiRbWoman;

    @NonNull
    public final RadioGroup ajuiRgSex;

    @NonNull
    public final RelativeLayout ajuiRlCover;

    @NonNull
    public final RelativeLayout ajuiRlImage1;

    @NonNull
    public final RelativeLayout ajuiRlImage2;

    @NonNull
    public final RelativeLayout ajuiRlImage3;

    @NonNull
    public final RelativeLayout ajuiRlImage4;

    @NonNull
    public final TextView ajuiTvBirth;

    @NonNull
    public final TextView ajuiTvNicknameTip;

    @NonNull
    public final TextView ajuiTvOk;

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

    /**
     * Not found by ID: bind casts the root view itself into this field, so it is identical to
     * rootView.
     */
    @NonNull
    public final LinearLayout ouiRoot;

    @NonNull
    public final TextView textView4;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null; the parameter order must match the argument list of the call in bind.
     */
    private ActivityJiaoYouInfoBinding(@NonNull LinearLayout rootView, @NonNull ChangeLineView ajuiAps,
            @NonNull EditText ajuiEtNickname, @NonNull EditText ajuiEtXuanyan, @NonNull TextView ajuiEtXuanyanTip,
            @NonNull LinearLayout ajuiGallery, @NonNull ImageView ajuiIvCover, @NonNull ImageView ajuiIvImage1,
            @NonNull ImageView ajuiIvImage2, @NonNull ImageView ajuiIvImage3, @NonNull ImageView ajuiIvImage4,
            @NonNull ImageView ajuiIvPlus1, @NonNull LinearLayout ajuiLlBirth, @NonNull RadioButton ajuiRbMan,
            @NonNull RadioButton ajuiRbWoman, @NonNull RadioGroup ajuiRgSex, @NonNull RelativeLayout ajuiRlCover,
            @NonNull RelativeLayout ajuiRlImage1, @NonNull RelativeLayout ajuiRlImage2,
            @NonNull RelativeLayout ajuiRlImage3, @NonNull RelativeLayout ajuiRlImage4, @NonNull TextView ajuiTvBirth,
            @NonNull TextView ajuiTvNicknameTip, @NonNull TextView ajuiTvOk, @NonNull FrameLayout btnBack,
            @NonNull View dividerLine, @NonNull RelativeLayout header, @NonNull ImageView headerFinish,
            @NonNull TextView headerTitle, @NonNull LinearLayout ouiRoot, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.ajuiAps = ajuiAps;
        this.ajuiEtNickname = ajuiEtNickname;
        this.ajuiEtXuanyan = ajuiEtXuanyan;
        this.ajuiEtXuanyanTip = ajuiEtXuanyanTip;
        this.ajuiGallery = ajuiGallery;
        this.ajuiIvCover = ajuiIvCover;
        this.ajuiIvImage1 = ajuiIvImage1;
        this.ajuiIvImage2 = ajuiIvImage2;
        this.ajuiIvImage3 = ajuiIvImage3;
        this.ajuiIvImage4 = ajuiIvImage4;
        this.ajuiIvPlus1 = ajuiIvPlus1;
        this.ajuiLlBirth = ajuiLlBirth;
        this.ajuiRbMan = ajuiRbMan;
        this.ajuiRbWoman = ajuiRbWoman;
        this.ajuiRgSex = ajuiRgSex;
        this.ajuiRlCover = ajuiRlCover;
        this.ajuiRlImage1 = ajuiRlImage1;
        this.ajuiRlImage2 = ajuiRlImage2;
        this.ajuiRlImage3 = ajuiRlImage3;
        this.ajuiRlImage4 = ajuiRlImage4;
        this.ajuiTvBirth = ajuiTvBirth;
        this.ajuiTvNicknameTip = ajuiTvNicknameTip;
        this.ajuiTvOk = ajuiTvOk;
        this.btnBack = btnBack;
        this.dividerLine = dividerLine;
        this.header = header;
        this.headerFinish = headerFinish;
        this.headerTitle = headerTitle;
        this.ouiRoot = ouiRoot;
        this.textView4 = textView4;
    }

    /**
     * Satisfies ViewBinding by returning the root held since construction, typed as LinearLayout
     * because bind casts the root to that class.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * view hierarchy itself.
     */
    @NonNull
    public static ActivityJiaoYouInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJiaoYouInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; passing parent still lets the
        // inflater derive layout params for the root, and the root is attached below only after
        // inflation has finished.
        View root = inflater.inflate(R.layout.activity_jiao_you_info, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly;
        // the one-argument overload always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookups as for a tree inflated elsewhere, so a missing view surfaces here
        // as the exception thrown by bind.
        return bind(root);
    }

    /**
     * Accepts any view whose tree was inflated from the matching layout; the root must be a
     * LinearLayout, or the casts further down throw ClassCastException.
     */
    @NonNull
    public static ActivityJiaoYouInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can report which lookup failed;
        // it always holds the ID of the last lookup attempted.
        int id;
        // Each break leaves this block and skips the return, landing on the throw below. Example:
        // if ajui_aps and ajui_et_nickname are found but ajui_et_xuanyan is not, id still holds
        // ajui_et_xuanyan when the block exits, and that name goes into the message.
        missingId: {
            id = R.ResourceIds.ajui_aps;
            // findChildViewById searches the root's descendants and returns null when no view
            // carries the ID; the result is assigned to the declared type, so a view of another
            // class with this ID fails on that cast.
            ChangeLineView ajuiAps = ViewBindings.findChildViewById(rootView, id);
            if (ajuiAps == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_et_nickname;
            EditText ajuiEtNickname = ViewBindings.findChildViewById(rootView, id);
            if (ajuiEtNickname == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_et_xuanyan;
            EditText ajuiEtXuanyan = ViewBindings.findChildViewById(rootView, id);
            if (ajuiEtXuanyan == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_et_xuanyan_tip;
            TextView ajuiEtXuanyanTip = ViewBindings.findChildViewById(rootView, id);
            if (ajuiEtXuanyanTip == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_gallery;
            LinearLayout ajuiGallery = ViewBindings.findChildViewById(rootView, id);
            if (ajuiGallery == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_cover;
            ImageView ajuiIvCover = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvCover == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_image1;
            ImageView ajuiIvImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvImage1 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_image2;
            ImageView ajuiIvImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvImage2 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_image3;
            ImageView ajuiIvImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvImage3 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_image4;
            ImageView ajuiIvImage4 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvImage4 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_iv_plus1;
            ImageView ajuiIvPlus1 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiIvPlus1 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_ll_birth;
            LinearLayout ajuiLlBirth = ViewBindings.findChildViewById(rootView, id);
            if (ajuiLlBirth == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rb_man;
            RadioButton ajuiRbMan = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRbMan == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rb_woman;
            RadioButton ajuiRbWoman = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRbWoman == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rg_sex;
            RadioGroup ajuiRgSex = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRgSex == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rl_cover;
            RelativeLayout ajuiRlCover = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRlCover == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rl_image1;
            RelativeLayout ajuiRlImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRlImage1 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rl_image2;
            RelativeLayout ajuiRlImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRlImage2 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rl_image3;
            RelativeLayout ajuiRlImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRlImage3 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_rl_image4;
            RelativeLayout ajuiRlImage4 = ViewBindings.findChildViewById(rootView, id);
            if (ajuiRlImage4 == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_tv_birth;
            TextView ajuiTvBirth = ViewBindings.findChildViewById(rootView, id);
            if (ajuiTvBirth == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_tv_nickname_tip;
            TextView ajuiTvNicknameTip = ViewBindings.findChildViewById(rootView, id);
            if (ajuiTvNicknameTip == null) {
                break missingId;
            }

            id = R.ResourceIds.ajui_tv_ok;
            TextView ajuiTvOk = ViewBindings.findChildViewById(rootView, id);
            if (ajuiTvOk == null) {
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

            // This ID is read from a different R class than every other lookup here; the null
            // check behaves the same way, but the view in the layout must carry that exact ID to
            // be found.
            id = com.sigmob.sdk.R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // No lookup and no null check: the root is used directly, so this step cannot break
            // out of the block, and id keeps the header_title value until the next assignment.
            LinearLayout ouiRoot = (LinearLayout) rootView;

            id = R.ResourceIds.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the arguments follow the
            // constructor's parameter order, with the root passed twice, once as rootView and once
            // as ouiRoot.
            return new ActivityJiaoYouInfoBinding((LinearLayout) rootView, ajuiAps, ajuiEtNickname, ajuiEtXuanyan,
                    ajuiEtXuanyanTip, ajuiGallery, ajuiIvCover, ajuiIvImage1, ajuiIvImage2, ajuiIvImage3, ajuiIvImage4,
                    ajuiIvPlus1, ajuiLlBirth, ajuiRbMan, ajuiRbWoman, ajuiRgSex, ajuiRlCover, ajuiRlImage1,
                    ajuiRlImage2, ajuiRlImage3, ajuiRlImage4, ajuiTvBirth, ajuiTvNicknameTip, ajuiTvOk, btnBack,
                    dividerLine, header, headerFinish, headerTitle, ouiRoot, textView4);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message
        // identifies the missing view; it throws Resources.NotFoundException if these resources do
        // not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never receive
        // a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

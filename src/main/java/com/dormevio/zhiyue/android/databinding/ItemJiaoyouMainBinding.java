/*
 * Wraps an inflated item_jiaoyou_main layout and exposes its child views as typed final fields.
 * Callers either inflate the layout through an inflate overload, which hands the new view to bind,
 * or pass an already inflated view straight to bind. bind looks up each child by resource id in a
 * fixed order. It stops at the first one not found and throws with that id's resource name, and
 * only calls the private constructor when every lookup succeeded. The root view is cast to
 * SwipeTouchLayout, so the layout's top element has to be of that type.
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

import com.dormevio.zhiyue.android.view.swipe.SwipeTouchLayout;
import com.dormevio.zhiyue.android.view.widget.SelectableRoundedImageView;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.dormevio.zhiyue.android.view.widget.WaveButton;

/**
 * Instances never change after construction: every field is final, is set once by the private
 * constructor, and no method reassigns it.
 */
public final class ItemJiaoyouMainBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; its type is SwipeTouchLayout because bind
   * casts the view it receives to that class before storing it.
   */
  @NonNull
  private final SwipeTouchLayout rootView;

  /**
   * Each public field below is non-null in any instance, because bind reaches the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final SingleLineLayout ajypIjmSingleLineLayout;

  @NonNull
  public final WaveButton ijmWaveBtn;

  @NonNull
  public final SelectableRoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivIjmGuideLeft;

  @NonNull
  public final ImageView ivIjmGuideRight;

  @NonNull
  public final ImageView ivIjmGuideSeePics;

  @NonNull
  public final ImageView ivIjmLikeYou;

  @NonNull
  public final ImageView ivIjmSex;

  @NonNull
  public final ImageView ivIjmSuperlikeYou;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSuperlike;

  @NonNull
  public final LinearLayout llIjm;

  @NonNull
  public final LinearLayout llIjmCount;

  @NonNull
  public final LinearLayout llIjmGuideSeePics;

  @NonNull
  public final RelativeLayout rlIjmBottom;

  /**
   * Bound to the id rl_ijm_bottom_, which is a different id from rl_ijm_bottom, the one used for
   * rlIjmBottom.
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
   * Private, so bind is the only way to build an instance. Many parameters share a type such as
   * ImageView or TextView, so swapping two arguments in the call at the end of bind would still
   * compile and would silently put views in the wrong fields.
   */
  private ItemJiaoyouMainBinding(@NonNull SwipeTouchLayout rootView,
      @NonNull SingleLineLayout ajypIjmSingleLineLayout, @NonNull WaveButton ijmWaveBtn,
      @NonNull SelectableRoundedImageView ivAvatar, @NonNull ImageView ivDislike,
      @NonNull ImageView ivIjmGuideLeft, @NonNull ImageView ivIjmGuideRight,
      @NonNull ImageView ivIjmGuideSeePics, @NonNull ImageView ivIjmLikeYou,
      @NonNull ImageView ivIjmSex, @NonNull ImageView ivIjmSuperlikeYou, @NonNull ImageView ivLike,
      @NonNull ImageView ivSuperlike, @NonNull LinearLayout llIjm, @NonNull LinearLayout llIjmCount,
      @NonNull LinearLayout llIjmGuideSeePics, @NonNull RelativeLayout rlIjmBottom,
      @NonNull RelativeLayout rlIjmBottom1, @NonNull RelativeLayout rlIjmMain,
      @NonNull RelativeLayout rlIjmPic, @NonNull TextView tvAge, @NonNull TextView tvIjmCount,
      @NonNull TextView tvIjmDesc, @NonNull TextView tvIjmLocation, @NonNull TextView tvIjmNoMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ajypIjmSingleLineLayout = ajypIjmSingleLineLayout;
    this.ijmWaveBtn = ijmWaveBtn;
    this.ivAvatar = ivAvatar;
    this.ivDislike = ivDislike;
    this.ivIjmGuideLeft = ivIjmGuideLeft;
    this.ivIjmGuideRight = ivIjmGuideRight;
    this.ivIjmGuideSeePics = ivIjmGuideSeePics;
    this.ivIjmLikeYou = ivIjmLikeYou;
    this.ivIjmSex = ivIjmSex;
    this.ivIjmSuperlikeYou = ivIjmSuperlikeYou;
    this.ivLike = ivLike;
    this.ivSuperlike = ivSuperlike;
    this.llIjm = llIjm;
    this.llIjmCount = llIjmCount;
    this.llIjmGuideSeePics = llIjmGuideSeePics;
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

  /**
   * Returns the same view object that was handed to bind, so views added to or removed from it are
   * visible through every binding of it.
   */
  @Override
  @NonNull
  public SwipeTouchLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes of the layout's root element are not resolved against
   * any container, and the returned view is not attached anywhere.
   */
  @NonNull
  public static ItemJiaoyouMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJiaoyouMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned value is the inflated root
    // itself rather than parent, while a non-null parent still supplies the layout parameters for
    // it.
    View root = inflater.inflate(R.layout.item_jiaoyou_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to contain every id listed below among its descendants; a missing one ends in a
   * NullPointerException naming that id rather than leaving a field null.
   */
  @NonNull
  public static ItemJiaoyouMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block, skips the return, and falls through to the throw below,
    // with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.ajyp_ijm_single_line_layout;
      SingleLineLayout ajypIjmSingleLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajypIjmSingleLineLayout == null) {
        break missingId;
      }

      id = R.id.ijm_wave_btn;
      WaveButton ijmWaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ijmWaveBtn == null) {
        break missingId;
      }

      // For example, if iv_avatar is absent, the two earlier lookups succeed, id is left at
      // R.id.iv_avatar, and the later lookups never run, so only that first missing view is
      // reported.
      id = R.id.iv_avatar;
      SelectableRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_ijm_guide_left;
      ImageView ivIjmGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmGuideLeft == null) {
        break missingId;
      }

      id = R.id.iv_ijm_guide_right;
      ImageView ivIjmGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmGuideRight == null) {
        break missingId;
      }

      id = R.id.iv_ijm_guide_see_pics;
      ImageView ivIjmGuideSeePics = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmGuideSeePics == null) {
        break missingId;
      }

      id = R.id.iv_ijm_like_you;
      ImageView ivIjmLikeYou = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmLikeYou == null) {
        break missingId;
      }

      id = R.id.iv_ijm_sex;
      ImageView ivIjmSex = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmSex == null) {
        break missingId;
      }

      id = R.id.iv_ijm_superlike_you;
      ImageView ivIjmSuperlikeYou = ViewBindings.findChildViewById(rootView, id);
      if (ivIjmSuperlikeYou == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_superlike;
      ImageView ivSuperlike = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperlike == null) {
        break missingId;
      }

      id = R.id.ll_ijm;
      LinearLayout llIjm = ViewBindings.findChildViewById(rootView, id);
      if (llIjm == null) {
        break missingId;
      }

      id = R.id.ll_ijm_count;
      LinearLayout llIjmCount = ViewBindings.findChildViewById(rootView, id);
      if (llIjmCount == null) {
        break missingId;
      }

      id = R.id.ll_ijm_guide_see_pics;
      LinearLayout llIjmGuideSeePics = ViewBindings.findChildViewById(rootView, id);
      if (llIjmGuideSeePics == null) {
        break missingId;
      }

      id = R.id.rl_ijm_bottom;
      RelativeLayout rlIjmBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlIjmBottom == null) {
        break missingId;
      }

      id = R.id.rl_ijm_bottom_;
      RelativeLayout rlIjmBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (rlIjmBottom1 == null) {
        break missingId;
      }

      id = R.id.rl_ijm_main;
      RelativeLayout rlIjmMain = ViewBindings.findChildViewById(rootView, id);
      if (rlIjmMain == null) {
        break missingId;
      }

      id = R.id.rl_ijm_pic;
      RelativeLayout rlIjmPic = ViewBindings.findChildViewById(rootView, id);
      if (rlIjmPic == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_ijm_count;
      TextView tvIjmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIjmCount == null) {
        break missingId;
      }

      id = R.id.tv_ijm_desc;
      TextView tvIjmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIjmDesc == null) {
        break missingId;
      }

      id = R.id.tv_ijm_location;
      TextView tvIjmLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvIjmLocation == null) {
        break missingId;
      }

      id = R.id.tv_ijm_noMore;
      TextView tvIjmNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvIjmNoMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a SwipeTouchLayout; it runs only
      // after all lookups succeed, so a missing child view is reported before a wrong root type.
      return new ItemJiaoyouMainBinding((SwipeTouchLayout) rootView, ajypIjmSingleLineLayout,
          ijmWaveBtn, ivAvatar, ivDislike, ivIjmGuideLeft, ivIjmGuideRight, ivIjmGuideSeePics,
          ivIjmLikeYou, ivIjmSex, ivIjmSuperlikeYou, ivLike, ivSuperlike, llIjm, llIjmCount,
          llIjmGuideSeePics, rlIjmBottom, rlIjmBottom1, rlIjmMain, rlIjmPic, tvAge, tvIjmCount,
          tvIjmDesc, tvIjmLocation, tvIjmNoMore, tvName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/iv_avatar, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

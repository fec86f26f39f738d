/*
 * Maps the item_jiaoyou_like_list_item layout, rooted in a LinearLayout, onto eight final fields
 * covering its image, text and SingleLineLayout children. Every instance is created by bind, which
 * is called directly or from either inflate overload. bind resolves the children in field order
 * and creates the binding only once all eight are found. The first failed lookup aborts with a
 * NullPointerException naming the missing id, so a partly filled binding is never returned. Five
 * of the fields are TextViews, told apart only by their resource ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

public final class ItemJiaoyouLikeListItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts its input to LinearLayout before it is
   * stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ijlliIvAvatar;

  @NonNull
  public final ImageView ijlliIvSex;

  @NonNull
  public final SingleLineLayout ijlliSingleLineLayout;

  @NonNull
  public final TextView ijlliTvAge;

  @NonNull
  public final TextView ijlliTvDesc;

  @NonNull
  public final TextView ijlliTvLocation;

  @NonNull
  public final TextView ijlliTvName;

  @NonNull
  public final TextView ijlliTvTime;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemJiaoyouLikeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ijlliIvAvatar, @NonNull ImageView ijlliIvSex,
      @NonNull SingleLineLayout ijlliSingleLineLayout, @NonNull TextView ijlliTvAge,
      @NonNull TextView ijlliTvDesc, @NonNull TextView ijlliTvLocation,
      @NonNull TextView ijlliTvName, @NonNull TextView ijlliTvTime) {
    this.rootView = rootView;
    this.ijlliIvAvatar = ijlliIvAvatar;
    this.ijlliIvSex = ijlliIvSex;
    this.ijlliSingleLineLayout = ijlliSingleLineLayout;
    this.ijlliTvAge = ijlliTvAge;
    this.ijlliTvDesc = ijlliTvDesc;
    this.ijlliTvLocation = ijlliTvLocation;
    this.ijlliTvName = ijlliTvName;
    this.ijlliTvTime = ijlliTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJiaoyouLikeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes from the layout file are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJiaoyouLikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jiaoyou_like_list_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // bind then runs on the already attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJiaoyouLikeListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.ResourceIds.ijlli_iv_avatar;
      // findChildViewById returns null when nothing below rootView has the id, which sends control
      // out of the labeled block.
      RoundImageView ijlliIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ijlliIvAvatar == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_iv_sex;
      ImageView ijlliIvSex = ViewBindings.findChildViewById(rootView, id);
      if (ijlliIvSex == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_single_line_layout;
      // A view of a different class under this id throws ClassCastException on this assignment
      // rather than reaching the null check.
      SingleLineLayout ijlliSingleLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (ijlliSingleLineLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_tv_age;
      TextView ijlliTvAge = ViewBindings.findChildViewById(rootView, id);
      if (ijlliTvAge == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_tv_desc;
      TextView ijlliTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ijlliTvDesc == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_tv_location;
      TextView ijlliTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (ijlliTvLocation == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_tv_name;
      TextView ijlliTvName = ViewBindings.findChildViewById(rootView, id);
      if (ijlliTvName == null) {
        break missingId;
      }

      id = R.ResourceIds.ijlli_tv_time;
      TextView ijlliTvTime = ViewBindings.findChildViewById(rootView, id);
      if (ijlliTvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after all eight lookups
      // succeeded.
      return new ItemJiaoyouLikeListItemBinding((LinearLayout) rootView, ijlliIvAvatar, ijlliIvSex,
          ijlliSingleLineLayout, ijlliTvAge, ijlliTvDesc, ijlliTvLocation, ijlliTvName, ijlliTvTime);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

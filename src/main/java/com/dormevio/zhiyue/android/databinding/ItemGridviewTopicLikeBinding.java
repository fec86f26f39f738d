/*
 * Holds typed references to the views of the item_gridview_topic_like layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds each of the nine required child views by resource id and only then calls the
 * private constructor. No instance can exist with a missing child: bind instead throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class ItemGridviewTopicLikeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it is given to LinearLayout
   * before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivIgtlPortrait;

  @NonNull
  public final RoundImageView ivIgtlPortraitRight;

  @NonNull
  public final RelativeLayout rlIgtlLeft;

  @NonNull
  public final RelativeLayout rlIgtlRight;

  @NonNull
  public final TextView tvIgtlDesc;

  @NonNull
  public final TextView tvIgtlDescRight;

  @NonNull
  public final TextView tvIgtlTitle;

  @NonNull
  public final TextView tvIgtlTitleRight;

  @NonNull
  public final View viewIgtlLine;

  /**
   * Private, so bind is the only path to an instance, and bind has already checked every argument
   * for null.
   */
  private ItemGridviewTopicLikeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivIgtlPortrait, @NonNull RoundImageView ivIgtlPortraitRight,
      @NonNull RelativeLayout rlIgtlLeft, @NonNull RelativeLayout rlIgtlRight,
      @NonNull TextView tvIgtlDesc, @NonNull TextView tvIgtlDescRight,
      @NonNull TextView tvIgtlTitle, @NonNull TextView tvIgtlTitleRight, @NonNull View viewIgtlLine) {
    this.rootView = rootView;
    this.ivIgtlPortrait = ivIgtlPortrait;
    this.ivIgtlPortraitRight = ivIgtlPortraitRight;
    this.rlIgtlLeft = rlIgtlLeft;
    this.rlIgtlRight = rlIgtlRight;
    this.tvIgtlDesc = tvIgtlDesc;
    this.tvIgtlDescRight = tvIgtlDescRight;
    this.tvIgtlTitle = tvIgtlTitle;
    this.tvIgtlTitleRight = tvIgtlTitleRight;
    this.viewIgtlLine = viewIgtlLine;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding signature so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewTopicLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the layout file are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewTopicLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, letting the inflater use parent to
    // build the root's layout params while the add happens below.
    View root = inflater.inflate(R.layout.item_gridview_topic_like, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so a missing child throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemGridviewTopicLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.ResourceIds.iv_igtl_portrait;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      RoundImageView ivIgtlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivIgtlPortrait == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_igtl_portrait_right;
      RoundImageView ivIgtlPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIgtlPortraitRight == null) {
        break missingId;
      }

      id = R.ResourceIds.rl_igtl_left;
      RelativeLayout rlIgtlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlIgtlLeft == null) {
        break missingId;
      }

      id = R.ResourceIds.rl_igtl_right;
      RelativeLayout rlIgtlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlIgtlRight == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_igtl_desc;
      TextView tvIgtlDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIgtlDesc == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_igtl_desc_right;
      TextView tvIgtlDescRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIgtlDescRight == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_igtl_title;
      TextView tvIgtlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIgtlTitle == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_igtl_title_right;
      TextView tvIgtlTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIgtlTitleRight == null) {
        break missingId;
      }

      id = R.ResourceIds.view_igtl_line;
      View viewIgtlLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIgtlLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ItemGridviewTopicLikeBinding((LinearLayout) rootView, ivIgtlPortrait,
          ivIgtlPortraitRight, rlIgtlLeft, rlIgtlRight, tvIgtlDesc, tvIgtlDescRight, tvIgtlTitle,
          tvIgtlTitleRight, viewIgtlLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

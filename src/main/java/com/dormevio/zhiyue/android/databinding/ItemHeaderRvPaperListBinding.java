/*
 * Binds the seven required child views of the item_header_rv_paper_list layout, rooted in a
 * LinearLayout, to public final fields. Callers get an instance from either inflate overload, both
 * of which delegate to bind after inflation, or by calling bind directly on an inflated root. bind
 * checks the children in declaration order and creates the binding only when all are present;
 * otherwise it reports the first missing id through a NullPointerException. Two fields share the
 * LinearLayout type, so during lookup only the resource id tells them apart.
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

import com.dormevio.zhiyue.android.view.widget.JoinUsersAvatarLayout;

public final class ItemHeaderRvPaperListBinding implements ViewBinding {
  /**
   * Returned by getRoot; stored as LinearLayout because bind casts its argument to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPaper;

  @NonNull
  public final LinearLayout layoutItemPaperListDate;

  @NonNull
  public final LinearLayout layoutPaperAgreeUserCollapsible;

  @NonNull
  public final JoinUsersAvatarLayout paperAgreeUserAvatars;

  @NonNull
  public final TextView paperAgreeUserCount;

  @NonNull
  public final TextView paperListDate;

  /**
   * Typed as plain View, so the lookup accepts any view class under its id.
   */
  @NonNull
  public final View viewImgTabloidList;

  /**
   * Private: bind is the sole caller and has confirmed that each argument is non-null.
   */
  private ItemHeaderRvPaperListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPaper,
      @NonNull LinearLayout layoutItemPaperListDate,
      @NonNull LinearLayout layoutPaperAgreeUserCollapsible,
      @NonNull JoinUsersAvatarLayout paperAgreeUserAvatars, @NonNull TextView paperAgreeUserCount,
      @NonNull TextView paperListDate, @NonNull View viewImgTabloidList) {
    this.rootView = rootView;
    this.imgPaper = imgPaper;
    this.layoutItemPaperListDate = layoutItemPaperListDate;
    this.layoutPaperAgreeUserCollapsible = layoutPaperAgreeUserCollapsible;
    this.paperAgreeUserAvatars = paperAgreeUserAvatars;
    this.paperAgreeUserCount = paperAgreeUserCount;
    this.paperListDate = paperListDate;
    this.viewImgTabloidList = viewImgTabloidList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRvPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRvPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to derive the root's layout params; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.item_header_rv_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the add, a failed lookup throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRvPaperListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.ResourceIds.img_paper;
      ImageView imgPaper = ViewBindings.findChildViewById(rootView, id);
      if (imgPaper == null) {
        break missingId;
      }

      id = R.ResourceIds.layout_item_paper_list_date;
      LinearLayout layoutItemPaperListDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPaperListDate == null) {
        break missingId;
      }

      id = R.ResourceIds.layout_paper_agree_user_collapsible;
      LinearLayout layoutPaperAgreeUserCollapsible = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaperAgreeUserCollapsible == null) {
        break missingId;
      }

      id = R.ResourceIds.paper_agree_user_avatars;
      // The assignment casts the generic result, so a different view class under this id throws
      // ClassCastException here instead of breaking out.
      JoinUsersAvatarLayout paperAgreeUserAvatars = ViewBindings.findChildViewById(rootView, id);
      if (paperAgreeUserAvatars == null) {
        break missingId;
      }

      id = R.ResourceIds.paper_agree_user_count;
      TextView paperAgreeUserCount = ViewBindings.findChildViewById(rootView, id);
      if (paperAgreeUserCount == null) {
        break missingId;
      }

      id = R.ResourceIds.paper_list_date;
      TextView paperListDate = ViewBindings.findChildViewById(rootView, id);
      if (paperListDate == null) {
        break missingId;
      }

      id = R.ResourceIds.view_img_tabloid_list;
      View viewImgTabloidList = ViewBindings.findChildViewById(rootView, id);
      if (viewImgTabloidList == null) {
        break missingId;
      }

      return new ItemHeaderRvPaperListBinding((LinearLayout) rootView, imgPaper,
          layoutItemPaperListDate, layoutPaperAgreeUserCollapsible, paperAgreeUserAvatars,
          paperAgreeUserCount, paperListDate, viewImgTabloidList);
    }
    // Turns the id kept from the failed lookup into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

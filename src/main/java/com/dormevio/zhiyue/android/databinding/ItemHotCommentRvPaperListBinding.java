/*
 * Wraps the item_hot_comment_rv_paper_list layout, a LinearLayout root with five required
 * children, in an object whose final fields point at those children. inflate produces the view
 * tree and forwards its root to bind. bind looks up each child by resource id and builds the
 * binding only when every lookup succeeds. A missing child ends binding with a
 * NullPointerException carrying that child's resource name.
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

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.widget.HorizontalProgressBar;

public final class ItemHotCommentRvPaperListBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmoticonTextView contentHotCommentItemPaperList;

  @NonNull
  public final TextView countAgreeUsersHotComment;

  @NonNull
  public final HorizontalProgressBar hpbCommentHot;

  @NonNull
  public final ImageView icoHotCommentAgree;

  @NonNull
  public final LinearLayout layoutAgreeUsersHotComment;

  private ItemHotCommentRvPaperListBinding(@NonNull LinearLayout rootView,
      @NonNull EmoticonTextView contentHotCommentItemPaperList,
      @NonNull TextView countAgreeUsersHotComment,
      @NonNull HorizontalProgressBar hpbCommentHot, @NonNull ImageView icoHotCommentAgree,
      @NonNull LinearLayout layoutAgreeUsersHotComment) {
    this.rootView = rootView;
    this.contentHotCommentItemPaperList = contentHotCommentItemPaperList;
    this.countAgreeUsersHotComment = countAgreeUsersHotComment;
    this.hpbCommentHot = hpbCommentHot;
    this.icoHotCommentAgree = icoHotCommentAgree;
    this.layoutAgreeUsersHotComment = layoutAgreeUsersHotComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotCommentRvPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCommentRvPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater's own attach off, so the explicit addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.item_hot_comment_rv_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCommentRvPaperListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.ResourceIds.content_hot_comment_item_paper_list;
      // The search covers only views below rootView, so an id set on the root itself is not found
      // here.
      EmoticonTextView contentHotCommentItemPaperList = ViewBindings.findChildViewById(rootView, id);
      if (contentHotCommentItemPaperList == null) {
        break missingId;
      }

      id = R.ResourceIds.count_agree_users_hot_comment;
      TextView countAgreeUsersHotComment = ViewBindings.findChildViewById(rootView, id);
      if (countAgreeUsersHotComment == null) {
        break missingId;
      }

      id = R.ResourceIds.hpb_comment_hot;
      // A view of another class under this id fails the implicit cast with ClassCastException
      // before the null check is reached.
      HorizontalProgressBar hpbCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (hpbCommentHot == null) {
        break missingId;
      }

      id = R.ResourceIds.ico_hot_comment_agree;
      ImageView icoHotCommentAgree = ViewBindings.findChildViewById(rootView, id);
      if (icoHotCommentAgree == null) {
        break missingId;
      }

      id = R.ResourceIds.layout_agree_users_hot_comment;
      LinearLayout layoutAgreeUsersHotComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreeUsersHotComment == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a view that is not a
      // LinearLayout.
      return new ItemHotCommentRvPaperListBinding((LinearLayout) rootView,
          contentHotCommentItemPaperList, countAgreeUsersHotComment, hpbCommentHot,
          icoHotCommentAgree, layoutAgreeUsersHotComment);
    }
    // The message names the entry through getResourceName, which needs the id to exist in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent and not a new view. inflate adds the layout's content to the parent, then runs bind
 * on the parent. bind searches it for sixteen required children: linear and relative layouts,
 * image views, text views, a plain View and an EmoticonTextEdit. There is no attach flag and no
 * parentless inflate, so a container must always be provided. bind returns only when every child
 * is found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

public final class UxRomeoArticleForumFooterInfoItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. Through inflate this is the caller's parent, so getRoot
   * returns a container that may also hold views placed in it before this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomTalkLl;

  @NonNull
  public final ImageView btnToLike;

  @NonNull
  public final TextView countArticleLike;

  @NonNull
  public final TextView countArticleShare;

  @NonNull
  public final RelativeLayout falseCommentKeyboard;

  @NonNull
  public final EmoticonTextEdit falseText;

  @NonNull
  public final ImageView headerShare;

  @NonNull
  public final ImageView ivAffiiComment;

  @NonNull
  public final ImageView ivAffiiFrontIcon;

  @NonNull
  public final RelativeLayout layLikeView;

  @NonNull
  public final RelativeLayout layShareView;

  @NonNull
  public final LinearLayout llAffiiPost;

  @NonNull
  public final RelativeLayout rrAffiiCommentView;

  @NonNull
  public final TextView textCountComment;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView tvAffiiCommentCount;

  private UxRomeoArticleForumFooterInfoItemBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomTalkLl, @NonNull ImageView btnToLike,
      @NonNull TextView countArticleLike, @NonNull TextView countArticleShare,
      @NonNull RelativeLayout falseCommentKeyboard, @NonNull EmoticonTextEdit falseText,
      @NonNull ImageView headerShare, @NonNull ImageView ivAffiiComment,
      @NonNull ImageView ivAffiiFrontIcon, @NonNull RelativeLayout layLikeView,
      @NonNull RelativeLayout layShareView, @NonNull LinearLayout llAffiiPost,
      @NonNull RelativeLayout rrAffiiCommentView, @NonNull TextView textCountComment,
      @NonNull View topBarLine, @NonNull TextView tvAffiiCommentCount) {
    this.rootView = rootView;
    this.bottomTalkLl = bottomTalkLl;
    this.btnToLike = btnToLike;
    this.countArticleLike = countArticleLike;
    this.countArticleShare = countArticleShare;
    this.falseCommentKeyboard = falseCommentKeyboard;
    this.falseText = falseText;
    this.headerShare = headerShare;
    this.ivAffiiComment = ivAffiiComment;
    this.ivAffiiFrontIcon = ivAffiiFrontIcon;
    this.layLikeView = layLikeView;
    this.layShareView = layShareView;
    this.llAffiiPost = llAffiiPost;
    this.rrAffiiCommentView = rrAffiiCommentView;
    this.textCountComment = textCountComment;
    this.topBarLine = topBarLine;
    this.tvAffiiCommentCount = tvAffiiCommentCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Although the parent is annotated NonNull, it is also checked at run time. A null parent fails
   * with NullPointerException("parent") before anything is inflated.
   */
  @NonNull
  public static UxRomeoArticleForumFooterInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's content lands inside parent
    // itself. Its return value is not kept because bind then runs on parent.
    inflater.inflate(R.layout.ux_romeo_article_forum_footer_info_item, parent);
    return bind(parent);
  }

  @NonNull
  public static UxRomeoArticleForumFooterInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The search runs over the whole parent. A view the parent already held under one of these ids
    // can therefore be matched in place of the newly inflated one.
    missingId: {
      id = ResourceIds.bottom_talk_ll;
      LinearLayout bottomTalkLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomTalkLl == null) {
        break missingId;
      }

      id = ResourceIds.btn__to_like;
      ImageView btnToLike = ViewBindings.findChildViewById(rootView, id);
      if (btnToLike == null) {
        break missingId;
      }

      id = ResourceIds.count_article_like;
      TextView countArticleLike = ViewBindings.findChildViewById(rootView, id);
      if (countArticleLike == null) {
        break missingId;
      }

      id = ResourceIds.count_article_share;
      TextView countArticleShare = ViewBindings.findChildViewById(rootView, id);
      if (countArticleShare == null) {
        break missingId;
      }

      id = ResourceIds.false_comment_keyboard;
      RelativeLayout falseCommentKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (falseCommentKeyboard == null) {
        break missingId;
      }

      id = ResourceIds.false_text;
      EmoticonTextEdit falseText = ViewBindings.findChildViewById(rootView, id);
      if (falseText == null) {
        break missingId;
      }

      id = ResourceIds.header_share;
      ImageView headerShare = ViewBindings.findChildViewById(rootView, id);
      if (headerShare == null) {
        break missingId;
      }

      id = ResourceIds.iv_affii_comment;
      ImageView ivAffiiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAffiiComment == null) {
        break missingId;
      }

      id = ResourceIds.iv_affii_frontIcon;
      ImageView ivAffiiFrontIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAffiiFrontIcon == null) {
        break missingId;
      }

      id = ResourceIds.lay_like_view;
      RelativeLayout layLikeView = ViewBindings.findChildViewById(rootView, id);
      if (layLikeView == null) {
        break missingId;
      }

      id = ResourceIds.lay_share_view;
      RelativeLayout layShareView = ViewBindings.findChildViewById(rootView, id);
      if (layShareView == null) {
        break missingId;
      }

      id = ResourceIds.ll_affii_post;
      LinearLayout llAffiiPost = ViewBindings.findChildViewById(rootView, id);
      if (llAffiiPost == null) {
        break missingId;
      }

      id = ResourceIds.rr_affii_comment_view;
      RelativeLayout rrAffiiCommentView = ViewBindings.findChildViewById(rootView, id);
      if (rrAffiiCommentView == null) {
        break missingId;
      }

      id = ResourceIds.text_count_comment;
      TextView textCountComment = ViewBindings.findChildViewById(rootView, id);
      if (textCountComment == null) {
        break missingId;
      }

      id = ResourceIds.top_bar_line;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = ResourceIds.tv_affii_comment_count;
      TextView tvAffiiCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAffiiCommentCount == null) {
        break missingId;
      }

      // Unlike the bindings that cast their root, this one passes the root through as a plain
      // View. bind thus accepts a container of any type without a ClassCastException.
      return new UxRomeoArticleForumFooterInfoItemBinding(rootView, bottomTalkLl, btnToLike,
          countArticleLike, countArticleShare, falseCommentKeyboard, falseText, headerShare,
          ivAffiiComment, ivAffiiFrontIcon, layLikeView, layShareView, llAffiiPost,
          rrAffiiCommentView, textCountComment, topBarLine, tvAffiiCommentCount);
    }
    // There are sixteen checks in sequence. A missing tv_affii_comment_count is reported only
    // after the fifteen earlier lookups all succeed, and any earlier gap is reported first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

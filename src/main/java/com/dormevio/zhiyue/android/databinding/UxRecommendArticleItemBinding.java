/*
 * Wraps a layout whose RelativeLayout root holds six required children: a RoundImageView, a nested
 * RelativeLayout, three TextViews and an ImageView. The one-argument inflate delegates to the
 * three-argument form with no parent, and both end in bind. bind is also the entry point for a
 * view inflated some other way. It resolves the children in a fixed order and either returns a
 * binding with every field set or throws before any object is built.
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
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class UxRecommendArticleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivImgRecommendArticle;

  @NonNull
  public final RelativeLayout llTitleRecommendArticle;

  @NonNull
  public final TextView tvCountRecommendArticleComment;

  @NonNull
  public final TextView tvCountRecommendArticleLike;

  @NonNull
  public final ImageView tvTitleFlag;

  @NonNull
  public final TextView tvTitleRecommendArticle;

  private UxRecommendArticleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivImgRecommendArticle,
      @NonNull RelativeLayout llTitleRecommendArticle,
      @NonNull TextView tvCountRecommendArticleComment,
      @NonNull TextView tvCountRecommendArticleLike, @NonNull ImageView tvTitleFlag,
      @NonNull TextView tvTitleRecommendArticle) {
    this.rootView = rootView;
    this.ivImgRecommendArticle = ivImgRecommendArticle;
    this.llTitleRecommendArticle = llTitleRecommendArticle;
    this.tvCountRecommendArticleComment = tvCountRecommendArticleComment;
    this.tvCountRecommendArticleLike = tvCountRecommendArticleLike;
    this.tvTitleFlag = tvTitleFlag;
    this.tvTitleRecommendArticle = tvTitleRecommendArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates without a parent. The layout_ attributes on the root therefore get no
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static UxRecommendArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxRecommendArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The explicit addView below does
    // that instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ux_recommend_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxRecommendArticleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookup order decides which id is reported. If both tv_title_flag and
    // tv_title_recommend_article were absent, the message names tv_title_flag, because it is
    // checked first and the break skips the rest.
    missingId: {
      id = ResourceIds.iv_img_recommend_article;
      RoundImageView ivImgRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivImgRecommendArticle == null) {
        break missingId;
      }

      id = ResourceIds.ll_title_recommend_article;
      RelativeLayout llTitleRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRecommendArticle == null) {
        break missingId;
      }

      id = ResourceIds.tv_count_recommend_article_comment;
      TextView tvCountRecommendArticleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRecommendArticleComment == null) {
        break missingId;
      }

      id = ResourceIds.tv_count_recommend_article_like;
      TextView tvCountRecommendArticleLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRecommendArticleLike == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_flag;
      ImageView tvTitleFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlag == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_recommend_article;
      TextView tvTitleRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecommendArticle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match the return type of getRoot. A root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new UxRecommendArticleItemBinding((RelativeLayout) rootView, ivImgRecommendArticle,
          llTitleRecommendArticle, tvCountRecommendArticleComment, tvCountRecommendArticleLike,
          tvTitleFlag, tvTitleRecommendArticle);
    }
    // The message carries the full resource name, so a layout that lacks an expected id is
    // reported by name and not by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the six child views of one inflated recommend_article_item layout to typed final fields,
 * with every id taken from cn.dorvavia.R. The inflate overloads load the layout and pass its root
 * to bind, which finds each child in turn and builds the instance only if all six are present.
 * Otherwise bind throws a NullPointerException that names the first missing id.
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

public final class RecommendArticleItemBinding implements ViewBinding {
  /**
   * The only field that holds the root; no named field duplicates it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgRecommendArticle;

  @NonNull
  public final View lineRecommendArticle;

  @NonNull
  public final TextView tvCountRecommendArticleComment;

  @NonNull
  public final TextView tvCountRecommendArticleLike;

  /**
   * Declared as an ImageView, so the view with tv_title_flag must be an ImageView or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvTitleFlag;

  @NonNull
  public final TextView tvTitleRecommendArticle;

  private RecommendArticleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImgRecommendArticle, @NonNull View lineRecommendArticle,
      @NonNull TextView tvCountRecommendArticleComment,
      @NonNull TextView tvCountRecommendArticleLike, @NonNull ImageView tvTitleFlag,
      @NonNull TextView tvTitleRecommendArticle) {
    this.rootView = rootView;
    this.ivImgRecommendArticle = ivImgRecommendArticle;
    this.lineRecommendArticle = lineRecommendArticle;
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

  @NonNull
  public static RecommendArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back and goes to bind, while the
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.recommend_article_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, and the view stays added even if bind
      // then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendArticleItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // A break leaves id set to the failed lookup's id. Only children of rootView are searched, so
    // a root that is not a ViewGroup fails the first lookup.
    missingId: {
      id = R.id.iv_img_recommend_article;
      ImageView ivImgRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivImgRecommendArticle == null) {
        break missingId;
      }

      id = R.id.line_recommend_article;
      View lineRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (lineRecommendArticle == null) {
        break missingId;
      }

      id = R.id.tv_count_recommend_article_comment;
      TextView tvCountRecommendArticleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRecommendArticleComment == null) {
        break missingId;
      }

      id = R.id.tv_count_recommend_article_like;
      TextView tvCountRecommendArticleLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRecommendArticleLike == null) {
        break missingId;
      }

      id = R.id.tv_title_flag;
      ImageView tvTitleFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlag == null) {
        break missingId;
      }

      id = R.id.tv_title_recommend_article;
      TextView tvTitleRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecommendArticle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a missing child is reported before a
      // wrong root type throws ClassCastException.
      return new RecommendArticleItemBinding((RelativeLayout) rootView, ivImgRecommendArticle,
          lineRecommendArticle, tvCountRecommendArticleComment, tvCountRecommendArticleLike,
          tvTitleFlag, tvTitleRecommendArticle);
    }
    // Example: if tv_title_flag is missing, id holds that value, and the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

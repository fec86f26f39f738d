/*
 * Wraps one inflated layout whose FrameLayout root holds four required child views, and keeps
 * typed references to them. Callers either call inflate, which creates the root and passes it to
 * bind, or call bind on a view they already have. bind checks every child by id and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null field.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class UxPostArticleImagesUploadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paiuiIvClear;

  @NonNull
  public final RoundImageView paiuiRivImg;

  @NonNull
  public final RelativeLayout paiuiRlRoot;

  @NonNull
  public final TextView paiuiTvDuration;

  private UxPostArticleImagesUploadItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paiuiIvClear, @NonNull RoundImageView paiuiRivImg,
      @NonNull RelativeLayout paiuiRlRoot, @NonNull TextView paiuiTvDuration) {
    this.rootView = rootView;
    this.paiuiIvClear = paiuiIvClear;
    this.paiuiRivImg = paiuiRivImg;
    this.paiuiRlRoot = paiuiRlRoot;
    this.paiuiTvDuration = paiuiTvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxPostArticleImagesUploadItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that match it.
   * Attaching happens separately through addView, so the parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static UxPostArticleImagesUploadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ux_post_article_images_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxPostArticleImagesUploadItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each id is stored in id before its lookup, so a break leaves id set to the missing view. For
    // example, if the first three lookups succeed and paiui_tv_duration is absent, id holds that
    // id when control reaches the throw.
    missingId: {
      id = ResourceIds.paiui_iv_clear;
      FrameLayout paiuiIvClear = ViewBindings.findChildViewById(rootView, id);
      if (paiuiIvClear == null) {
        break missingId;
      }

      id = ResourceIds.paiui_riv_img;
      RoundImageView paiuiRivImg = ViewBindings.findChildViewById(rootView, id);
      if (paiuiRivImg == null) {
        break missingId;
      }

      id = ResourceIds.paiui_rl_root;
      RelativeLayout paiuiRlRoot = ViewBindings.findChildViewById(rootView, id);
      if (paiuiRlRoot == null) {
        break missingId;
      }

      id = ResourceIds.paiui_tv_duration;
      TextView paiuiTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (paiuiTvDuration == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout. With all four children present, any
      // other root type fails here with ClassCastException instead.
      return new UxPostArticleImagesUploadItemBinding((FrameLayout) rootView, paiuiIvClear,
          paiuiRivImg, paiuiRlRoot, paiuiTvDuration);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

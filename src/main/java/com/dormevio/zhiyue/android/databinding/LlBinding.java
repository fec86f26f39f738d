/*
 * Binds the ll layout. inflate builds a LinearLayout tree, and bind requires two children: a
 * GifImageView with id giv_ll and an ImageView with id iv_normal_refresh_footer_chrysanthemum. If
 * either is absent, bind throws a NullPointerException naming the first one missing. The private
 * constructor stores the root and both children in final fields.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import pl.droidsonroids.gif.GifImageView;

public final class LlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givLl;

  @NonNull
  public final ImageView ivNormalRefreshFooterChrysanthemum;

  private LlBinding(@NonNull LinearLayout rootView, @NonNull GifImageView givLl,
      @NonNull ImageView ivNormalRefreshFooterChrysanthemum) {
    this.rootView = rootView;
    this.givLl = givLl;
    this.ivNormalRefreshFooterChrysanthemum = ivNormalRefreshFooterChrysanthemum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params at this point; attaching is optional and done right
    // after.
    View root = inflater.inflate(R.layout.ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that lookup's id. Because giv_ll is checked first,
    // it is the one reported when both children are absent.
    missingId: {
      id = R.ResourceIds.giv_ll;
      GifImageView givLl = ViewBindings.findChildViewById(rootView, id);
      if (givLl == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_normal_refresh_footer_chrysanthemum;
      ImageView ivNormalRefreshFooterChrysanthemum = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalRefreshFooterChrysanthemum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the ll layout's root is not a LinearLayout.
      return new LlBinding((LinearLayout) rootView, givLl, ivNormalRefreshFooterChrysanthemum);
    }
    // Reached only via a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

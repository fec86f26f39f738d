/*
 * Binds the fragment_guide_base layout, a LinearLayout root with a FrameLayout container, an inner
 * LinearLayout container and three text views for title, next and skip. inflate builds the tree
 * and hands it to bind. bind finds the five IDs in order and builds the binding only if all are
 * present; otherwise it throws with the name of the first one missing.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class FragmentGuideBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fl_fgb_container and ll_fgb_container are separate IDs with different types. bind checks each
   * one, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout flFgbContainer;

  @NonNull
  public final LinearLayout llFgbContainer;

  @NonNull
  public final TextView tvFgbNext;

  @NonNull
  public final TextView tvFgbSkip;

  @NonNull
  public final TextView tvFgbTitle;

  private FragmentGuideBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFgbContainer, @NonNull LinearLayout llFgbContainer,
      @NonNull TextView tvFgbNext, @NonNull TextView tvFgbSkip, @NonNull TextView tvFgbTitle) {
    this.rootView = rootView;
    this.flFgbContainer = flFgbContainer;
    this.llFgbContainer = llFgbContainer;
    this.tvFgbNext = tvFgbNext;
    this.tvFgbSkip = tvFgbSkip;
    this.tvFgbTitle = tvFgbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; attaching happens in addView below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBaseBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_fgb_skip is absent, the first three lookups succeed, id is set to
    // tv_fgb_skip's ID, and the null check breaks. The thrown message then names tv_fgb_skip, and
    // tv_fgb_title is never looked up.
    missingId: {
      id = R.id.fl_fgb_container;
      FrameLayout flFgbContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFgbContainer == null) {
        break missingId;
      }

      id = R.id.ll_fgb_container;
      LinearLayout llFgbContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFgbContainer == null) {
        break missingId;
      }

      id = R.id.tv_fgb_next;
      TextView tvFgbNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFgbNext == null) {
        break missingId;
      }

      id = R.id.tv_fgb_skip;
      TextView tvFgbSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFgbSkip == null) {
        break missingId;
      }

      id = R.id.tv_fgb_title;
      TextView tvFgbTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFgbTitle == null) {
        break missingId;
      }

      return new FragmentGuideBaseBinding((LinearLayout) rootView, flFgbContainer, llFgbContainer,
          tvFgbNext, tvFgbSkip, tvFgbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_wave_button layout, a FrameLayout root holding four RoundImageView children
 * ivVwb1 to ivVwb4, to typed final fields. The inflate overloads create the view tree and pass it
 * to bind. bind finds the four children in numeric order and constructs the binding only when all
 * of them exist; otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class ViewWaveButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivVwb1;

  @NonNull
  public final RoundImageView ivVwb2;

  @NonNull
  public final RoundImageView ivVwb3;

  @NonNull
  public final RoundImageView ivVwb4;

  /**
   * Private, so every instance comes from bind with all four image views already checked against
   * null.
   */
  private ViewWaveButtonBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivVwb1,
      @NonNull RoundImageView ivVwb2, @NonNull RoundImageView ivVwb3,
      @NonNull RoundImageView ivVwb4) {
    this.rootView = rootView;
    this.ivVwb1 = ivVwb1;
    this.ivVwb2 = ivVwb2;
    this.ivVwb3 = ivVwb3;
    this.ivVwb4 = ivVwb4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the root is added to it afterwards
    // only if attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_wave_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaveButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching; for example, with iv_vwb3 absent, id is
    // left at iv_vwb3 after the third lookup, so that name is reported and iv_vwb4 is never
    // checked.
    missingId: {
      id = R.ResourceIds.iv_vwb1;
      RoundImageView ivVwb1 = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_vwb1);
      if (ivVwb1 == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_vwb2;
      RoundImageView ivVwb2 = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_vwb2);
      if (ivVwb2 == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_vwb3;
      RoundImageView ivVwb3 = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_vwb3);
      if (ivVwb3 == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_vwb4;
      RoundImageView ivVwb4 = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_vwb4);
      if (ivVwb4 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes a FrameLayout root and throws
      // ClassCastException for any other root type.
      return new ViewWaveButtonBinding((FrameLayout) rootView, ivVwb1, ivVwb2, ivVwb3, ivVwb4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout that has no referenced children, so the binding carries only its FrameLayout
 * root. inflate creates the root, optionally adds it to a parent, and hands it to bind, which
 * checks the root for null and casts it.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

public final class UxSelectCityDistrictListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private UxSelectCityDistrictListFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxSelectCityDistrictListFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxSelectCityDistrictListFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ux_select_city_district_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxSelectCityDistrictListFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation. The cast that follows
    // then requires a FrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UxSelectCityDistrictListFooterBinding((FrameLayout) rootView);
  }
}

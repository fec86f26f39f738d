/*
 * Binds the viewpage_item layout, a RelativeLayout root with a LinearLayout headlineNav and an
 * UninterceptableViewPager uvpVi, to typed final fields. Inflation goes through bind, which looks
 * up headline_nav and then uvp_vi. bind throws a NullPointerException naming the first one
 * missing, so a returned binding always has both fields set.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

public final class ViewpageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headlineNav;

  @NonNull
  public final UninterceptableViewPager uvpVi;

  private ViewpageItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headlineNav,
      @NonNull UninterceptableViewPager uvpVi) {
    this.rootView = rootView;
    this.headlineNav = headlineNav;
    this.uvpVi = uvpVi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; when attachToParent is true
    // the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a missing headline_nav breaks out before uvp_vi is
    // searched, so only the first absent ID is ever reported.
    missingId: {
      id = R.ResourceIds.headline_nav;
      LinearLayout headlineNav = ViewBindings.findChildViewById(rootView, R.ResourceIds.headline_nav);
      if (headlineNav == null) {
        break missingId;
      }

      id = R.ResourceIds.uvp_vi;
      UninterceptableViewPager uvpVi = ViewBindings.findChildViewById(rootView, R.ResourceIds.uvp_vi);
      if (uvpVi == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, the type getRoot exposes.
      return new ViewpageItemBinding((RelativeLayout) rootView, headlineNav, uvpVi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

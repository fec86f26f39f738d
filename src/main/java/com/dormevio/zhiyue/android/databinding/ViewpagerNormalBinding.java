/*
 * Binds the viewpager_normal layout, a LinearLayout root with an UninterceptableViewPager gvfeVn
 * and a LinearLayout llVnNav, to typed final fields. The inflate overloads hand the created root
 * to bind. bind searches for gvfe_vn first and ll_vn_nav second, and builds the binding only when
 * both are present; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

public final class ViewpagerNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UninterceptableViewPager gvfeVn;

  @NonNull
  public final LinearLayout llVnNav;

  private ViewpagerNormalBinding(@NonNull LinearLayout rootView,
      @NonNull UninterceptableViewPager gvfeVn, @NonNull LinearLayout llVnNav) {
    this.rootView = rootView;
    this.gvfeVn = gvfeVn;
    this.llVnNav = llVnNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is attached only on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerNormalBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block name the missing view; if both
    // views are absent, only gvfe_vn is reported.
    missingId: {
      id = R.ResourceIds.gvfe_vn;
      UninterceptableViewPager gvfeVn = ViewBindings.findChildViewById(rootView, R.ResourceIds.gvfe_vn);
      if (gvfeVn == null) {
        break missingId;
      }

      id = R.ResourceIds.ll_vn_nav;
      LinearLayout llVnNav = ViewBindings.findChildViewById(rootView, R.ResourceIds.ll_vn_nav);
      if (llVnNav == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ViewpagerNormalBinding((LinearLayout) rootView, gvfeVn, llVnNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

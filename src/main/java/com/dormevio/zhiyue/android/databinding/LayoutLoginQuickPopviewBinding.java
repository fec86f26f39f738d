/*
 * Binds the quick login pop-up layout and exposes its FrameLayout root twice, as rootView and
 * rlRoot, along with one LoginQuickView child. The inflate overloads inflate unattached and hand
 * the root to bind. bind requires main_square_login and throws naming it if it is absent.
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
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.widget.LoginQuickView;

public final class LayoutLoginQuickPopviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginQuickView mainSquareLogin;

  @NonNull
  public final FrameLayout rlRoot;

  private LayoutLoginQuickPopviewBinding(@NonNull FrameLayout rootView,
      @NonNull LoginQuickView mainSquareLogin, @NonNull FrameLayout rlRoot) {
    this.rootView = rootView;
    this.mainSquareLogin = mainSquareLogin;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginQuickPopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginQuickPopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_login_quick_popview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginQuickPopviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.main_square_login;
      // This is the only child lookup, so a missing view here is the only way to reach the
      // exception.
      LoginQuickView mainSquareLogin = ViewBindings.findChildViewById(rootView, id);
      if (mainSquareLogin == null) {
        break missingId;
      }

      // rlRoot is the root itself, cast after the child lookup succeeds. A non-FrameLayout root
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout rlRoot = (FrameLayout) rootView;

      // rootView and rlRoot are the same object.
      return new LayoutLoginQuickPopviewBinding((FrameLayout) rootView, mainSquareLogin, rlRoot);
    }
    // id can only be main_square_login's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

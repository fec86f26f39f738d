/*
 * Binds a no-more item layout whose root is itself the LinearLayout exposed as llNoMore. There are
 * no child lookups, so bind cannot fail on a missing id.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

public final class LayoutLiveNoMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoMore;

  private LayoutLiveNoMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoMore) {
    this.rootView = rootView;
    this.llNoMore = llNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNoMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_no_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNoMoreItemBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView right away; no
    // resource lookup happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as llNoMore, so llNoMore and getRoot() return the same object. A root that
    // is not a LinearLayout throws ClassCastException here.
    LinearLayout llNoMore = (LinearLayout) rootView;

    return new LayoutLiveNoMoreItemBinding((LinearLayout) rootView, llNoMore);
  }
}

/*
 * Wraps the root view of the in_frame_header_1btn layout. Each inflate overload turns the layout
 * into views and hands the root to bind, which rejects null and casts the root to RelativeLayout.
 * getRoot then returns that same root.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

/**
 * Binding for in_frame_header_1btn, the header that vip_account_card_bank_list includes. It exposes
 * only its RelativeLayout root.
 */
public final class InFrameHeader1btnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private InFrameHeader1btnBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InFrameHeader1btnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InFrameHeader1btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView runs only when attachToParent is set;
    // the one-argument inflate passes a null parent and false, so its root has no parent.
    View root = inflater.inflate(R.layout.in_frame_header_1btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InFrameHeader1btnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new InFrameHeader1btnBinding((RelativeLayout) rootView);
  }
}

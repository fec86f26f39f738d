/*
 * Binds the view_live_apply_tip layout, whose whole content is a single TextView root, so there
 * are no children to look up. Inflate and bind only check the root and wrap it.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorvavia.R;

public final class ViewLiveApplyTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewLiveApplyTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveApplyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveApplyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the TextView itself is returned, then attaches it only when asked.
    View root = inflater.inflate(R.layout.view_live_apply_tip, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveApplyTipBinding bind(@NonNull View rootView) {
    // Checks for null at runtime, because the NonNull annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ViewLiveApplyTipBinding((TextView) rootView);
  }
}

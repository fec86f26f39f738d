/*
 * Binds the umeng_ad layout, whose RelativeLayout root doubles as adHolder, and requires one
 * ImageButton child. Both inflate overloads end in bind, which returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class UmengAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself rather than to a separate child.
   */
  @NonNull
  public final RelativeLayout adHolder;

  @NonNull
  public final ImageButton umengBtn;

  private UmengAdBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adHolder,
      @NonNull ImageButton umengBtn) {
    this.rootView = rootView;
    this.adHolder = adHolder;
    this.umengBtn = umengBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only shapes the layout params. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.umeng_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast comes first, so a wrong root type throws ClassCastException before umeng_btn is
      // searched.
      RelativeLayout adHolder = (RelativeLayout) rootView;

      id = R.id.umeng_btn;
      ImageButton umengBtn = ViewBindings.findChildViewById(rootView, id);
      if (umengBtn == null) {
        break missingId;
      }

      return new UmengAdBinding((RelativeLayout) rootView, adHolder, umengBtn);
    }
    // With a single lookup, id here is always R.id.umeng_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

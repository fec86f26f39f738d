/*
 * Binds the load-more footer: a FrameLayout root with two LinearLayouts, llLoading and llNoMore.
 * inflate builds the tree, and bind requires both children before it creates the holder. Callers
 * then work with the two layouts through the public fields; this class never changes their
 * visibility.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class LayoutLiveLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoMore;

  private LayoutLiveLoadMoreFooterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llNoMore) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llNoMore = llNoMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the footer root itself. The manual addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_load_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLoadMoreFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // ll_loading is checked before ll_no_more, so if both are missing the message names
    // ll_loading.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_more;
      LinearLayout llNoMore = ViewBindings.findChildViewById(rootView, id);
      if (llNoMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new LayoutLiveLoadMoreFooterBinding((FrameLayout) rootView, llLoading, llNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

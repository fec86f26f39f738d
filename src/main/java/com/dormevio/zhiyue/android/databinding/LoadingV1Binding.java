/*
 * Binds the loading_v1 layout. inflate builds a RelativeLayout tree, and bind uses the root as
 * both rootView and loadingField. It then requires a ProgressBar with id loading_processBar and a
 * TextView with id loading_text among the root's children. A missing child ends the bind with a
 * NullPointerException naming it. No id lookup is made for loadingField, so only the root's type
 * is checked for that field.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class LoadingV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final RelativeLayout loadingField;

  @NonNull
  public final ProgressBar loadingProcessBar;

  @NonNull
  public final TextView loadingText;

  private LoadingV1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingField, @NonNull ProgressBar loadingProcessBar,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingField = loadingField;
    this.loadingProcessBar = loadingProcessBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.loading_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root rather than found by id. A root that is not a RelativeLayout fails
      // here with ClassCastException, before any id is recorded.
      RelativeLayout loadingField = (RelativeLayout) rootView;

      // The two lookups run in order, so if both children are absent, loading_processBar is the id
      // reported.
      id = R.ResourceIds.loading_processBar;
      ProgressBar loadingProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProcessBar == null) {
        break missingId;
      }

      id = R.ResourceIds.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as loadingField.
      return new LoadingV1Binding((RelativeLayout) rootView, loadingField, loadingProcessBar,
          loadingText);
    }
    // Reached only through a break; id holds whichever of the two child ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the loading_v2 layout in the same shape as LoadingV1Binding. The RelativeLayout root
 * serves as both rootView and loadingField. bind then requires a ProgressBar with id
 * loading_processBar and a TextView with id loading_text. If either is absent, bind throws a
 * NullPointerException naming the first missing id. inflate only builds the tree from loading_v2
 * and delegates the checks to bind.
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

public final class LoadingV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final RelativeLayout loadingField;

  @NonNull
  public final ProgressBar loadingProcessBar;

  @NonNull
  public final TextView loadingText;

  private LoadingV2Binding(@NonNull RelativeLayout rootView,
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
  public static LoadingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; attaching is done below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loading_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // A root of another type fails this cast with ClassCastException rather than reaching the
      // missing-id throw.
      RelativeLayout loadingField = (RelativeLayout) rootView;

      // Checked before loading_text, so it is the one named when both are missing.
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

      // rootView and loadingField receive the same root object.
      return new LoadingV2Binding((RelativeLayout) rootView, loadingField, loadingProcessBar,
          loadingText);
    }
    // getResourceName gives the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

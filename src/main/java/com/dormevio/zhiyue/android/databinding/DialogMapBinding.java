/*
 * Binds the dialog_map layout: three option TextViews, a cancel TextView and a RelativeLayout that
 * contains them. inflate builds the tree and passes it to bind. bind takes llMapActions directly
 * from the root, then looks up the four text views by ID. As a result, getRoot and llMapActions
 * return the same view object.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class DialogMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set in bind from the root view itself rather than through an ID lookup, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout llMapActions;

  @NonNull
  public final TextView tvAmapBtn;

  @NonNull
  public final TextView tvBaidumapBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvQqmapBtn;

  private DialogMapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llMapActions,
      @NonNull TextView tvAmapBtn, @NonNull TextView tvBaidumapBtn, @NonNull TextView tvCancel,
      @NonNull TextView tvQqmapBtn) {
    this.rootView = rootView;
    this.llMapActions = llMapActions;
    this.tvAmapBtn = tvAmapBtn;
    this.tvBaidumapBtn = tvBaidumapBtn;
    this.tvCancel = tvCancel;
    this.tvQqmapBtn = tvQqmapBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, supplies layout params only. The root is added below when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout llMapActions = (RelativeLayout) rootView;

    int id;
    // Each failed lookup breaks with id naming that view. For example, a layout lacking
    // tv_qqmap_btn reports that name after the first three lookups succeed.
    missingId: {
      id = R.id.tv_amap_btn;
      TextView tvAmapBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAmapBtn == null) {
        break missingId;
      }

      id = R.id.tv_baidumap_btn;
      TextView tvBaidumapBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBaidumapBtn == null) {
        break missingId;
      }

      // The cancel view's ID is read from io.rong.sight.R, unlike the three option views.
      id = io.rong.sight.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_qqmap_btn;
      TextView tvQqmapBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvQqmapBtn == null) {
        break missingId;
      }

      return new DialogMapBinding((RelativeLayout) rootView, llMapActions, tvAmapBtn,
          tvBaidumapBtn, tvCancel, tvQqmapBtn);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

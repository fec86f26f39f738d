/*
 * Wraps a layout whose FrameLayout root holds a LoadMoreListView, a LinearLayout and two
 * TextViews. inflate creates the root, optionally adds it to a parent, and passes it to bind. bind
 * requires all four children and throws a NullPointerException naming the first one it cannot
 * find, so the fields of a returned binding are never null.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public final class UxSelectCityDistrictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPermissionExplanation;

  @NonNull
  public final LoadMoreListView scdList;

  @NonNull
  public final TextView tvPermissionExplanation;

  @NonNull
  public final TextView tvPermissionTitle;

  private UxSelectCityDistrictBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llPermissionExplanation, @NonNull LoadMoreListView scdList,
      @NonNull TextView tvPermissionExplanation, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.llPermissionExplanation = llPermissionExplanation;
    this.scdList = scdList;
    this.tvPermissionExplanation = tvPermissionExplanation;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxSelectCityDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params at inflation time. Attaching is the separate addView
   * call, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UxSelectCityDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ux_select_city_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxSelectCityDistrictBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in field order. For example, with ll_permission_explanation present but scd_list
    // absent, the break fires on the second check and the third and fourth ids are never looked
    // up.
    missingId: {
      id = ResourceIds.ll_permission_explanation;
      LinearLayout llPermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionExplanation == null) {
        break missingId;
      }

      id = ResourceIds.scd_list;
      LoadMoreListView scdList = ViewBindings.findChildViewById(rootView, id);
      if (scdList == null) {
        break missingId;
      }

      id = ResourceIds.tv_permission_explanation;
      TextView tvPermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionExplanation == null) {
        break missingId;
      }

      id = ResourceIds.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed. A root of another
      // type with all children present throws ClassCastException here.
      return new UxSelectCityDistrictBinding((FrameLayout) rootView, llPermissionExplanation,
          scdList, tvPermissionExplanation, tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the live room type layout and exposes its ConstraintLayout root, a FrameLayout, an
 * ImageView and two TextViews as non-null fields. Either inflate overload inflates the layout
 * detached, optionally adds it to parent, and passes the root to bind. bind checks four children
 * by id in a fixed order and stops at the first one that is missing.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class LayoutLiveRoomTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoomType;

  @NonNull
  public final FrameLayout flRoomTypeSelect;

  @NonNull
  public final ImageView ivRoomTypeSelect;

  @NonNull
  public final TextView tvRoomTypeDescription;

  @NonNull
  public final TextView tvRoomTypeName;

  private LayoutLiveRoomTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoomType, @NonNull FrameLayout flRoomTypeSelect,
      @NonNull ImageView ivRoomTypeSelect, @NonNull TextView tvRoomTypeDescription,
      @NonNull TextView tvRoomTypeName) {
    this.rootView = rootView;
    this.clRoomType = clRoomType;
    this.flRoomTypeSelect = flRoomTypeSelect;
    this.ivRoomTypeSelect = ivRoomTypeSelect;
    this.tvRoomTypeDescription = tvRoomTypeDescription;
    this.tvRoomTypeName = tvRoomTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which is the view bind expects. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_room_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoomType is rootView under another name, since findChildViewById never returns the root.
      // A root of another type throws ClassCastException before any child is looked up.
      ConstraintLayout clRoomType = (ConstraintLayout) rootView;

      id = ResourceIds.fl_room_type_select;
      // If a view with fl_room_type_select exists but is not a FrameLayout, this assignment throws
      // ClassCastException.
      FrameLayout flRoomTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (flRoomTypeSelect == null) {
        break missingId;
      }

      id = ResourceIds.iv_room_type_select;
      ImageView ivRoomTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTypeSelect == null) {
        break missingId;
      }

      id = ResourceIds.tv_room_type_description;
      TextView tvRoomTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTypeDescription == null) {
        break missingId;
      }

      id = ResourceIds.tv_room_type_name;
      TextView tvRoomTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTypeName == null) {
        break missingId;
      }

      // rootView and clRoomType are the same object, so getRoot() and clRoomType return one view.
      return new LayoutLiveRoomTypeViewBinding((ConstraintLayout) rootView, clRoomType,
          flRoomTypeSelect, ivRoomTypeSelect, tvRoomTypeDescription, tvRoomTypeName);
    }
    // For example, if fl_room_type_select and iv_room_type_select are found but
    // tv_room_type_description is not, id still holds tv_room_type_description's id. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

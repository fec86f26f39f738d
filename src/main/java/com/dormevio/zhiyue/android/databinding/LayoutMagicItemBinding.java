/*
 * Binds the magic item layout and exposes its RelativeLayout root, a selection frame view and two
 * ImageViews as non-null fields. Both inflate overloads inflate unattached and call bind. bind
 * resolves three children in a fixed order and throws on the first one that is missing.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class LayoutMagicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View frameSelected;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ImageView templateImg;

  private LayoutMagicItemBinding(@NonNull RelativeLayout rootView, @NonNull View frameSelected,
      @NonNull ImageView iconDownload, @NonNull ImageView templateImg) {
    this.rootView = rootView;
    this.frameSelected = frameSelected;
    this.iconDownload = iconDownload;
    this.templateImg = templateImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. attachToParent true adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_magic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.frame_selected;
      // frameSelected is typed as plain View, so any view with frame_selected is accepted without
      // a type check.
      View frameSelected = ViewBindings.findChildViewById(rootView, id);
      if (frameSelected == null) {
        break missingId;
      }

      id = ResourceIds.icon_download;
      // icon_download must be an ImageView, or this assignment throws ClassCastException.
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = ResourceIds.template_img;
      ImageView templateImg = ViewBindings.findChildViewById(rootView, id);
      if (templateImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found.
      return new LayoutMagicItemBinding((RelativeLayout) rootView, frameSelected, iconDownload,
          templateImg);
    }
    // If frame_selected and icon_download are found but template_img is not, id holds
    // template_img's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_live_toast layout's close button, description text and name
 * text under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds the
 * three children in order and throws on the first one that is missing.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class DialogLiveToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with all three views resolved.
   */
  private DialogLiveToastBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_live_toast, parent, false);
    // A null parent combined with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The name view's ID comes from io.rong.sight.R, so the layout must use that ID for this
      // field to resolve.
      id = io.rong.sight.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new DialogLiveToastBinding((LinearLayout) rootView, closeBtn, desc, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the live_item_user layout, whose LinearLayout root must contain a CircleTextView with id
 * user_name_text. inflate builds the tree, and bind checks for that one child before wrapping it
 * and the root in a binding.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live.CircleTextView;

public final class LiveItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleTextView userNameText;

  /**
   * Called only from bind, after userNameText has been found.
   */
  private LiveItemUserBinding(@NonNull LinearLayout rootView, @NonNull CircleTextView userNameText) {
    this.rootView = rootView;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches there; attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.live_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemUserBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    // If user_name_text is absent, the break skips the return and the code below throws, naming
    // that id.
    missingId: {
      id = R.ResourceIds.user_name_text;
      CircleTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LiveItemUserBinding((LinearLayout) rootView, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the forum_post_none layout: a LinearLayout root that holds an image view, exposed together
 * with the root itself. inflate builds the view tree and hands it to bind, which looks up the
 * image by ID and throws at once if it is absent.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ForumPostNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fpnIvNone;

  @NonNull
  public final LinearLayout fpnLlForumPostNone;

  private ForumPostNoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView fpnIvNone,
      @NonNull LinearLayout fpnLlForumPostNone) {
    this.rootView = rootView;
    this.fpnIvNone = fpnIvNone;
    this.fpnLlForumPostNone = fpnLlForumPostNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPostNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumPostNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_post_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumPostNoneBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup returns null, the break leaves this block with id still set. The code
    // after the block can then name the missing view in its exception.
    missingId: {
      id = R.id.fpn_iv_none;
      ImageView fpnIvNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fpnIvNone == null) {
        break missingId;
      }

      // No lookup happens here. This field is the root cast again, so it and getRoot return the
      // same LinearLayout object.
      LinearLayout fpnLlForumPostNone = (LinearLayout) rootView;

      return new ForumPostNoneBinding((LinearLayout) rootView, fpnIvNone, fpnLlForumPostNone);
    }
    // This line is reached only through the break. getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

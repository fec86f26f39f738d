/*
 * Binds the five views of the activity_live_end layout to typed final fields. inflate creates the
 * tree and passes it to bind, which finds each child by id in order. bind throws a
 * NullPointerException naming the first missing id, and otherwise wraps the views together with
 * the LinearLayout root.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class ActivityLiveEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView viewerCount;

  private ActivityLiveEndBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView img, @NonNull TextView liveTime, @NonNull TextView name,
      @NonNull TextView viewerCount) {
    this.rootView = rootView;
    this.btn = btn;
    this.img = img;
    this.liveTime = liveTime;
    this.name = name;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the layout's own root come back for bind; parent, when given,
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_live_end, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = ResourceIds.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ResourceIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ResourceIds.live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      // Unlike the other four lookups, this id comes from io.rong.sight.R rather than ResourceIds,
      // so it must equal the id the layout gives this view.
      id = io.rong.sight.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.viewer_count;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityLiveEndBinding((LinearLayout) rootView, btn, img, liveTime, name,
          viewerCount);
    }
    // Turns the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

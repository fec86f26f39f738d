/*
 * Binds the view_track_show layout, whose ConstraintLayout root holds a single QNSurfaceView, to a
 * typed field. The inflate overloads create the view and hand it to bind, which either returns a
 * binding with a non-null trackShowView or throws a NullPointerException naming track_show_view.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class ViewTrackShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QNSurfaceView trackShowView;

  private ViewTrackShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull QNSurfaceView trackShowView) {
    this.rootView = rootView;
    this.trackShowView = trackShowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; it is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_track_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackShowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has only one way to the error path; on success the
    // root is cast to ConstraintLayout.
    missingId: {
      id = R.ResourceIds.track_show_view;
      QNSurfaceView trackShowView = ViewBindings.findChildViewById(rootView, R.ResourceIds.track_show_view);
      if (trackShowView == null) {
        break missingId;
      }

      return new ViewTrackShowBinding((ConstraintLayout) rootView, trackShowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

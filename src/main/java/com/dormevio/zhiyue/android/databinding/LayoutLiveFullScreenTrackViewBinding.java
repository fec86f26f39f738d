/*
 * Binds the full-screen track layout, a FrameLayout root holding one QNSurfaceView from the
 * imported RTC library, exposed as svTrackView. inflate creates the view tree and bind resolves
 * the surface view by id. When that view is missing, bind throws a NullPointerException carrying
 * its resource name.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class LayoutLiveFullScreenTrackViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QNSurfaceView svTrackView;

  private LayoutLiveFullScreenTrackViewBinding(@NonNull FrameLayout rootView,
      @NonNull QNSurfaceView svTrackView) {
    this.rootView = rootView;
    this.svTrackView = svTrackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFullScreenTrackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFullScreenTrackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the FrameLayout root, not the parent, is returned and passed to
    // bind. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_full_screen_track_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFullScreenTrackViewBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id still equals R.id.sv_track_view, which getResourceName turns into the name
    // used in the message.
    missingId: {
      id = R.id.sv_track_view;
      QNSurfaceView svTrackView = ViewBindings.findChildViewById(rootView, id);
      if (svTrackView == null) {
        break missingId;
      }

      return new LayoutLiveFullScreenTrackViewBinding((FrameLayout) rootView, svTrackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

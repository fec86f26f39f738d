/*
 * Binds the view_custom_video layout, finding a volume ImageView, a RelativeLayout, a time
 * TextView and a JZVideoPlayerCustom under a FrameLayout root. Inflating always passes through
 * bind, which fills the private constructor only when all four lookups succeed and otherwise
 * throws with the missing id's name.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerCustom;
import cn.dorvavia.R;

public final class ViewCustomVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVcpvVolume;

  @NonNull
  public final RelativeLayout relaBottom;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final JZVideoPlayerCustom videoView;

  /**
   * Reachable only from bind, which supplies four children that are already non-null.
   */
  private ViewCustomVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVcpvVolume,
      @NonNull RelativeLayout relaBottom, @NonNull TextView textTime,
      @NonNull JZVideoPlayerCustom videoView) {
    this.rootView = rootView;
    this.ivVcpvVolume = ivVcpvVolume;
    this.relaBottom = relaBottom;
    this.textTime = textTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the call returns the layout itself and not parent;
    // attaching happens on the next lines when asked for.
    View root = inflater.inflate(R.layout.view_custom_video, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The breaks below leave this block with id set to the child that was not found, which the
    // throw then reports.
    missingId: {
      id = R.id.iv_vcpv_volume;
      ImageView ivVcpvVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpvVolume == null) {
        break missingId;
      }

      id = R.id.rela_bottom;
      RelativeLayout relaBottom = ViewBindings.findChildViewById(rootView, id);
      if (relaBottom == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      JZVideoPlayerCustom videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails at this cast, after the four child lookups
      // have passed.
      return new ViewCustomVideoBinding((FrameLayout) rootView, ivVcpvVolume, relaBottom, textTime,
          videoView);
    }
    // Example: a layout with no text_time stops at the third step, so the message names
    // R.id.text_time and videoView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

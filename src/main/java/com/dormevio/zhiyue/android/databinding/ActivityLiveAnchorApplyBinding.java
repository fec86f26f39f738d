/*
 * Binds the views of the activity_live_anchor_apply layout, including two EditText fields and a
 * GridViewForEmbed, to typed final fields. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind looks up six children by id and
 * stops at the first missing one with a NullPointerException. Otherwise it builds the instance
 * around the LinearLayout root.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

public final class ActivityLiveAnchorApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView liveAnchorCommit;

  @NonNull
  public final EditText liveAnchorDirection;

  @NonNull
  public final EditText liveAnchorPhone;

  @NonNull
  public final GridViewForEmbed liveAnchorVideoGrid;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityLiveAnchorApplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView liveAnchorCommit,
      @NonNull EditText liveAnchorDirection, @NonNull EditText liveAnchorPhone,
      @NonNull GridViewForEmbed liveAnchorVideoGrid, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.liveAnchorCommit = liveAnchorCommit;
    this.liveAnchorDirection = liveAnchorDirection;
    this.liveAnchorPhone = liveAnchorPhone;
    this.liveAnchorVideoGrid = liveAnchorVideoGrid;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAnchorApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAnchorApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root, which bind
    // needs; if attaching is requested, it happens just after.
    View root = inflater.inflate(R.layout.activity_live_anchor_apply, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAnchorApplyBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names only the
      // earliest one. For example, with iv_back and live_anchor_commit present but both EditTexts
      // absent, live_anchor_direction is reported.
      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.live_anchor_commit;
      TextView liveAnchorCommit = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorCommit == null) {
        break missingId;
      }

      id = ResourceIds.live_anchor_direction;
      EditText liveAnchorDirection = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorDirection == null) {
        break missingId;
      }

      id = ResourceIds.live_anchor_phone;
      EditText liveAnchorPhone = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPhone == null) {
        break missingId;
      }

      id = ResourceIds.live_anchor_video_grid;
      GridViewForEmbed liveAnchorVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorVideoGrid == null) {
        break missingId;
      }

      id = ResourceIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // All six views are non-null here, matching the @NonNull fields; a root that is not a
      // LinearLayout throws ClassCastException at the cast.
      return new ActivityLiveAnchorApplyBinding((LinearLayout) rootView, ivBack, liveAnchorCommit,
          liveAnchorDirection, liveAnchorPhone, liveAnchorVideoGrid, rlTop);
    }
    // The numeric id still held in id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the ten views of the activity_live_room_end layout under its
 * root ConstraintLayout: a nested ConstraintLayout, an ImageView, a RecyclerView and seven
 * TextView fields. bind is the only place instances are made; the inflate overloads build the tree
 * from the layout resource and delegate to it. bind fetches the ten views in a fixed order and
 * throws on the first that is absent, so a returned binding never has a null field.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ActivityLiveRoomEndBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ConstraintLayout is a child found by ID below the root, so it is a separate object from
   * the one held in rootView.
   */
  @NonNull
  public final ConstraintLayout clLiveEnd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLiveRoomRecommend;

  /**
   * Every public field is final, assigned only in the private constructor, and cannot be null
   * since bind checks each lookup before calling it.
   */
  @NonNull
  public final TextView tvAudienceNum;

  @NonNull
  public final TextView tvAudienceNumContent;

  @NonNull
  public final TextView tvLiveDuration;

  @NonNull
  public final TextView tvLiveDurationContent;

  @NonNull
  public final TextView tvLiveEnd;

  @NonNull
  public final TextView tvLiveRoomRecommend;

  @NonNull
  public final TextView tvLiveRoomRecommendEmpty;

  private ActivityLiveRoomEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveEnd, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvLiveRoomRecommend, @NonNull TextView tvAudienceNum,
      @NonNull TextView tvAudienceNumContent, @NonNull TextView tvLiveDuration,
      @NonNull TextView tvLiveDurationContent, @NonNull TextView tvLiveEnd,
      @NonNull TextView tvLiveRoomRecommend, @NonNull TextView tvLiveRoomRecommendEmpty) {
    this.rootView = rootView;
    this.clLiveEnd = clLiveEnd;
    this.ivBack = ivBack;
    this.rvLiveRoomRecommend = rvLiveRoomRecommend;
    this.tvAudienceNum = tvAudienceNum;
    this.tvAudienceNumContent = tvAudienceNumContent;
    this.tvLiveDuration = tvLiveDuration;
    this.tvLiveDurationContent = tvLiveDurationContent;
    this.tvLiveEnd = tvLiveEnd;
    this.tvLiveRoomRecommend = tvLiveRoomRecommend;
    this.tvLiveRoomRecommendEmpty = tvLiveRoomRecommendEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the method can return the binding's own root; parent, if non-null,
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_live_room_end, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomEndBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.ResourceIds.cl_live_end;
      // findChildViewById returns null when no view under rootView has this ID, which sends
      // control to the error path.
      ConstraintLayout clLiveEnd = ViewBindings.findChildViewById(rootView, R.ResourceIds.cl_live_end);
      if (clLiveEnd == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ResourceIds.rv_live_room_recommend;
      RecyclerView rvLiveRoomRecommend = ViewBindings.findChildViewById(rootView, R.ResourceIds.rv_live_room_recommend);
      if (rvLiveRoomRecommend == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_audience_num;
      TextView tvAudienceNum = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_audience_num);
      if (tvAudienceNum == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_audience_num_content;
      TextView tvAudienceNumContent = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_audience_num_content);
      if (tvAudienceNumContent == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_duration;
      TextView tvLiveDuration = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_duration);
      if (tvLiveDuration == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_duration_content;
      TextView tvLiveDurationContent = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_duration_content);
      if (tvLiveDurationContent == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_end;
      TextView tvLiveEnd = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_end);
      if (tvLiveEnd == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_room_recommend;
      TextView tvLiveRoomRecommend = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_room_recommend);
      if (tvLiveRoomRecommend == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_room_recommend_empty;
      TextView tvLiveRoomRecommendEmpty = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_room_recommend_empty);
      if (tvLiveRoomRecommendEmpty == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a different root type fails here with
      // ClassCastException after all ten lookups succeed.
      return new ActivityLiveRoomEndBinding((ConstraintLayout) rootView, clLiveEnd, ivBack,
          rvLiveRoomRecommend, tvAudienceNum, tvAudienceNumContent, tvLiveDuration,
          tvLiveDurationContent, tvLiveEnd, tvLiveRoomRecommend, tvLiveRoomRecommendEmpty);
    }
    // Only reached through a break. If just the last view, tv_live_room_recommend_empty, is
    // absent, the nine earlier lookups pass, id holds that last ID, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_mutual_ranking_main layout into public final fields under a
 * FrameLayout root. Inflating passes the new root to bind, which checks each required id in order
 * and throws NullPointerException naming the first one not found. Otherwise it builds the binding,
 * whose fields are then all non-null.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

public final class ActivityMutualRankingMainBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings in this package, this root is a
   * FrameLayout, and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BGARefreshLayout bgarlAmrm;

  @NonNull
  public final ImageView ivAmwBack;

  @NonNull
  public final ImageView ivAmwShare;

  @NonNull
  public final ImageView ivHnwTitleRight;

  @NonNull
  public final RecyclerView rvAmrm;

  @NonNull
  public final TextView tvAmwTitle;

  private ActivityMutualRankingMainBinding(@NonNull FrameLayout rootView,
      @NonNull BGARefreshLayout bgarlAmrm, @NonNull ImageView ivAmwBack,
      @NonNull ImageView ivAmwShare, @NonNull ImageView ivHnwTitleRight,
      @NonNull RecyclerView rvAmrm, @NonNull TextView tvAmwTitle) {
    this.rootView = rootView;
    this.bgarlAmrm = bgarlAmrm;
    this.ivAmwBack = ivAmwBack;
    this.ivAmwShare = ivAmwShare;
    this.ivHnwTitleRight = ivHnwTitleRight;
    this.rvAmrm = rvAmrm;
    this.tvAmwTitle = tvAmwTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualRankingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise it receives the root through
   * addView after inflation, and bind always works on the inflated root itself.
   */
  @NonNull
  public static ActivityMutualRankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mutual_ranking_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutualRankingMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bgarl_amrm;
      BGARefreshLayout bgarlAmrm = ViewBindings.findChildViewById(rootView, id);
      if (bgarlAmrm == null) {
        break missingId;
      }

      id = R.id.iv_amw_back;
      ImageView ivAmwBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAmwBack == null) {
        break missingId;
      }

      id = R.id.iv_amw_share;
      ImageView ivAmwShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAmwShare == null) {
        break missingId;
      }

      // This id, iv_hnw_title_right, differs from tv_hnw_title_right in the mutual main layout and
      // is bound as an ImageView.
      id = R.id.iv_hnw_title_right;
      ImageView ivHnwTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHnwTitleRight == null) {
        break missingId;
      }

      id = R.id.rv_amrm;
      RecyclerView rvAmrm = ViewBindings.findChildViewById(rootView, id);
      if (rvAmrm == null) {
        break missingId;
      }

      id = R.id.tv_amw_title;
      TextView tvAmwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmwTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new ActivityMutualRankingMainBinding((FrameLayout) rootView, bgarlAmrm, ivAmwBack,
          ivAmwShare, ivHnwTitleRight, rvAmrm, tvAmwTitle);
    }
    // If bgarl_amrm and rv_amrm are both absent, id still holds bgarl_amrm, the first one checked,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

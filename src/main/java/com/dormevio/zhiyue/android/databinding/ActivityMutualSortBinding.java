/*
 * Binds the views of the activity_mutual_sort layout into public final fields under a LinearLayout
 * root, among them a ChangeLineView and an AutoHideSoftInputEditView. Either inflate overload
 * hands the inflated root to bind, which requires all four ids in order and throws
 * NullPointerException with the resource name of the first one missing. Only a full set reaches
 * the private constructor.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;

public final class ActivityMutualSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChangeLineView clvAms;

  @NonNull
  public final AutoHideSoftInputEditView evAicdTitle;

  @NonNull
  public final TextView tvAicdTitleNum;

  @NonNull
  public final TextView tvAmsByhand;

  /**
   * Stores arguments that bind has already checked to be non-null.
   */
  private ActivityMutualSortBinding(@NonNull LinearLayout rootView, @NonNull ChangeLineView clvAms,
      @NonNull AutoHideSoftInputEditView evAicdTitle, @NonNull TextView tvAicdTitleNum,
      @NonNull TextView tvAmsByhand) {
    this.rootView = rootView;
    this.clvAms = clvAms;
    this.evAicdTitle = evAicdTitle;
    this.tvAicdTitleNum = tvAicdTitleNum;
    this.tvAmsByhand = tvAmsByhand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it; the
   * returned binding wraps the inflated root, not the parent.
   */
  @NonNull
  public static ActivityMutualSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mutual_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order clv_ams, ev_aicd_title, tv_aicd_title_num, tv_ams_byhand; the first
   * null stops the search and later ids are not looked up.
   */
  @NonNull
  public static ActivityMutualSortBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clv_ams;
      ChangeLineView clvAms = ViewBindings.findChildViewById(rootView, id);
      if (clvAms == null) {
        break missingId;
      }

      id = R.id.ev_aicd_title;
      AutoHideSoftInputEditView evAicdTitle = ViewBindings.findChildViewById(rootView, id);
      if (evAicdTitle == null) {
        break missingId;
      }

      id = R.id.tv_aicd_title_num;
      TextView tvAicdTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAicdTitleNum == null) {
        break missingId;
      }

      id = R.id.tv_ams_byhand;
      TextView tvAmsByhand = ViewBindings.findChildViewById(rootView, id);
      if (tvAmsByhand == null) {
        break missingId;
      }

      return new ActivityMutualSortBinding((LinearLayout) rootView, clvAms, evAicdTitle,
          tvAicdTitleNum, tvAmsByhand);
    }
    // Reports the first missing id by its full resource name, for example a name ending
    // :id/tv_ams_byhand when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

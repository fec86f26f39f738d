/*
 * Binds the views of the activity_mutual_main layout, rooted in a LinearLayout, to public final
 * fields. Both inflate overloads end in bind, which finds each required id under the root in order
 * and throws on the first one absent, naming it by resource name. Only a complete set reaches the
 * private constructor, so callers can use every field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

public final class ActivityMutualMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGARefreshLayout bgarlAmm;

  @NonNull
  public final Button btAmmCueNumber;

  /**
   * dividerLine and vStateBar are typed only as View, so callers get just the base View API unless
   * they cast; bind still requires both ids to be present.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivAmmAskForHelp;

  @NonNull
  public final ImageView ivAmwBack;

  @NonNull
  public final ImageView ivAmwShare;

  @NonNull
  public final RecyclerView rvAmm;

  @NonNull
  public final TextView tvAmwTitle;

  @NonNull
  public final TextView tvHnwTitleRight;

  @NonNull
  public final View vStateBar;

  /**
   * Reached only from bind, which has already checked every argument, so the fields hold no nulls.
   */
  private ActivityMutualMainBinding(@NonNull LinearLayout rootView,
      @NonNull BGARefreshLayout bgarlAmm, @NonNull Button btAmmCueNumber,
      @NonNull View dividerLine, @NonNull ImageView ivAmmAskForHelp, @NonNull ImageView ivAmwBack,
      @NonNull ImageView ivAmwShare, @NonNull RecyclerView rvAmm, @NonNull TextView tvAmwTitle,
      @NonNull TextView tvHnwTitleRight, @NonNull View vStateBar) {
    this.rootView = rootView;
    this.bgarlAmm = bgarlAmm;
    this.btAmmCueNumber = btAmmCueNumber;
    this.dividerLine = dividerLine;
    this.ivAmmAskForHelp = ivAmmAskForHelp;
    this.ivAmwBack = ivAmwBack;
    this.ivAmwShare = ivAmwShare;
    this.rvAmm = rvAmm;
    this.tvAmwTitle = tvAmwTitle;
    this.tvHnwTitleRight = tvHnwTitleRight;
    this.vStateBar = vStateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityMutualMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since the root is added to it by addView.
   * Inflating with attachToRoot false keeps the returned view the layout's own root, so bind
   * searches the right tree.
   */
  @NonNull
  public static ActivityMutualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mutual_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below decides which id is reported when several are missing: bgarl_amm is
   * checked first, v_state_bar last.
   */
  @NonNull
  public static ActivityMutualMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bgarl_amm;
      BGARefreshLayout bgarlAmm = ViewBindings.findChildViewById(rootView, id);
      if (bgarlAmm == null) {
        break missingId;
      }

      id = R.id.bt_amm_cue_number;
      Button btAmmCueNumber = ViewBindings.findChildViewById(rootView, id);
      if (btAmmCueNumber == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_amm_ask_for_help;
      ImageView ivAmmAskForHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAmmAskForHelp == null) {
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

      id = R.id.rv_amm;
      RecyclerView rvAmm = ViewBindings.findChildViewById(rootView, id);
      if (rvAmm == null) {
        break missingId;
      }

      id = R.id.tv_amw_title;
      TextView tvAmwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmwTitle == null) {
        break missingId;
      }

      id = R.id.tv_hnw_title_right;
      TextView tvHnwTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHnwTitleRight == null) {
        break missingId;
      }

      id = R.id.v_state_bar;
      View vStateBar = ViewBindings.findChildViewById(rootView, id);
      if (vStateBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, else ClassCastException is
      // thrown after all lookups succeed.
      return new ActivityMutualMainBinding((LinearLayout) rootView, bgarlAmm, btAmmCueNumber,
          dividerLine, ivAmmAskForHelp, ivAmwBack, ivAmwShare, rvAmm, tvAmwTitle, tvHnwTitleRight,
          vStateBar);
    }
    // For a missing rv_amm the message reads Missing required view with ID: then the
    // package-qualified name ending in :id/rv_amm, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

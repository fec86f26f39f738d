/*
 * Binds the views of the activity_key_word_feed layout to typed final fields, so callers avoid
 * repeated id lookups. Callers either call inflate, which creates the view tree and passes it to
 * bind, or call bind directly on a tree that is already inflated. bind finds nine child views by
 * id in a fixed order. It throws a NullPointerException naming the first one it cannot find, and
 * otherwise builds an immutable instance whose fields all point into that one tree.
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

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public final class ActivityKeyWordFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAkwfOpenNotification;

  @NonNull
  public final ImageView ivAmwBack;

  @NonNull
  public final LinearLayout llAkwfFollow;

  @NonNull
  public final LinearLayout llAkwfOpenNotification;

  @NonNull
  public final LoadMoreListView lmlvAkwf;

  @NonNull
  public final TextView tvAkwfFollow;

  @NonNull
  public final TextView tvAkwfKeyDesc;

  @NonNull
  public final TextView tvAkwfTime;

  @NonNull
  public final TextView tvAmwTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityKeyWordFeedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAkwfOpenNotification, @NonNull ImageView ivAmwBack,
      @NonNull LinearLayout llAkwfFollow, @NonNull LinearLayout llAkwfOpenNotification,
      @NonNull LoadMoreListView lmlvAkwf, @NonNull TextView tvAkwfFollow,
      @NonNull TextView tvAkwfKeyDesc, @NonNull TextView tvAkwfTime, @NonNull TextView tvAmwTitle) {
    this.rootView = rootView;
    this.btnAkwfOpenNotification = btnAkwfOpenNotification;
    this.ivAmwBack = ivAmwBack;
    this.llAkwfFollow = llAkwfFollow;
    this.llAkwfOpenNotification = llAkwfOpenNotification;
    this.lmlvAkwf = lmlvAkwf;
    this.tvAkwfFollow = tvAkwfFollow;
    this.tvAkwfKeyDesc = tvAkwfKeyDesc;
    this.tvAkwfTime = tvAkwfTime;
    this.tvAmwTitle = tvAmwTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyWordFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyWordFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself rather than the
    // parent, which bind needs; parent still supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_key_word_feed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyWordFeedBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still holds the one that
      // failed. For example, if the button is found but iv_amw_back is not, the block is left at
      // the second check and the message names iv_amw_back.
      id = ResourceIds.btn_akwf_open_notification;
      Button btnAkwfOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAkwfOpenNotification == null) {
        break missingId;
      }

      id = ResourceIds.iv_amw_back;
      ImageView ivAmwBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAmwBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_akwf_follow;
      LinearLayout llAkwfFollow = ViewBindings.findChildViewById(rootView, id);
      if (llAkwfFollow == null) {
        break missingId;
      }

      id = ResourceIds.ll_akwf_open_notification;
      LinearLayout llAkwfOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (llAkwfOpenNotification == null) {
        break missingId;
      }

      id = ResourceIds.lmlv_akwf;
      LoadMoreListView lmlvAkwf = ViewBindings.findChildViewById(rootView, id);
      if (lmlvAkwf == null) {
        break missingId;
      }

      id = ResourceIds.tv_akwf_follow;
      TextView tvAkwfFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvAkwfFollow == null) {
        break missingId;
      }

      id = ResourceIds.tv_akwf_key_desc;
      TextView tvAkwfKeyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAkwfKeyDesc == null) {
        break missingId;
      }

      id = ResourceIds.tv_akwf_time;
      TextView tvAkwfTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAkwfTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_amw_title;
      TextView tvAmwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmwTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityKeyWordFeedBinding((LinearLayout) rootView, btnAkwfOpenNotification,
          ivAmwBack, llAkwfFollow, llAkwfOpenNotification, lmlvAkwf, tvAkwfFollow, tvAkwfKeyDesc,
          tvAkwfTime, tvAmwTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

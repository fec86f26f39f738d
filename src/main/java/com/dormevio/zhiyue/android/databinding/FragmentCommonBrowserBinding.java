/*
 * Binds the fragment_common_browser layout, under a LinearLayout root, to eight typed fields:
 * header views, a progress bar, a JsWebView and a plain View. inflate builds the tree and passes
 * it to bind. bind looks up all eight IDs in order and throws on the first one missing, so a
 * returned binding has no null fields.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

public final class FragmentCommonBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a LinearLayout, not a button. bind casts the found view to that type, so
   * changing this ID's element type in the layout makes bind throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnHeaderLeft;

  @NonNull
  public final JsWebView fzbWeb;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerIvRight;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerTvRight;

  @NonNull
  public final View vStateBar;

  private FragmentCommonBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHeaderLeft, @NonNull JsWebView fzbWeb,
      @NonNull RelativeLayout header, @NonNull ImageView headerIvRight,
      @NonNull ProgressBar headerProgress, @NonNull TextView headerTitle,
      @NonNull TextView headerTvRight, @NonNull View vStateBar) {
    this.rootView = rootView;
    this.btnHeaderLeft = btnHeaderLeft;
    this.fzbWeb = fzbWeb;
    this.header = header;
    this.headerIvRight = headerIvRight;
    this.headerProgress = headerProgress;
    this.headerTitle = headerTitle;
    this.headerTvRight = headerTvRight;
    this.vStateBar = vStateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach the view; addView below
    // does that. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_header_left;
      LinearLayout btnHeaderLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderLeft == null) {
        break missingId;
      }

      id = R.id.fzb_web;
      JsWebView fzbWeb = (JsWebView) ViewBindings.findChildViewById(rootView, id);
      if (fzbWeb == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_iv_right;
      ImageView headerIvRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIvRight == null) {
        break missingId;
      }

      id = R.id.header_progress;
      ProgressBar headerProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
        break missingId;
      }

      // The title ID is read from the R class of the com.sigmob.sdk package, not the app's R
      // imported above. The lookup still searches this root's subtree for that ID.
      id = com.sigmob.sdk.R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_tv_right;
      TextView headerTvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTvRight == null) {
        break missingId;
      }

      id = R.id.v_state_bar;
      // No cast is needed because the field is typed as plain View, so any element type carrying
      // this ID satisfies the binding.
      View vStateBar = ViewBindings.findChildViewById(rootView, id);
      if (vStateBar == null) {
        break missingId;
      }

      return new FragmentCommonBrowserBinding((LinearLayout) rootView, btnHeaderLeft, fzbWeb,
          header, headerIvRight, headerProgress, headerTitle, headerTvRight, vStateBar);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

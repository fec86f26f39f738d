/*
 * Binds the load result message layout, which has a FrameLayout root and four LinearLayout
 * children for success and failure messages. The inflate overloads inflate the layout unattached
 * and pass the root to bind. bind looks up all four children by id and builds the binding only
 * when every one is present.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class LayoutLoadSuccessFaildResultMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDmlFaildResultMsg;

  @NonNull
  public final LinearLayout llDmlSuccessResultMsg;

  @NonNull
  public final LinearLayout llFaildResultMsg;

  @NonNull
  public final LinearLayout llSuccessResultMsg;

  private LayoutLoadSuccessFaildResultMsgBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDmlFaildResultMsg, @NonNull LinearLayout llDmlSuccessResultMsg,
      @NonNull LinearLayout llFaildResultMsg, @NonNull LinearLayout llSuccessResultMsg) {
    this.rootView = rootView;
    this.llDmlFaildResultMsg = llDmlFaildResultMsg;
    this.llDmlSuccessResultMsg = llDmlSuccessResultMsg;
    this.llFaildResultMsg = llFaildResultMsg;
    this.llSuccessResultMsg = llSuccessResultMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadSuccessFaildResultMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadSuccessFaildResultMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself. attachToParent true adds it by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_load_success_faild_result_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadSuccessFaildResultMsgBinding bind(@NonNull View rootView) {
    int id;
    // No field refers to the root beyond rootView, so every field set here is a looked-up child.
    missingId: {
      // Lookups run in this order: dml failure, dml success, failure, success. The first null
      // stops the search.
      id = ResourceIds.ll_dml_faild_result_msg;
      LinearLayout llDmlFaildResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (llDmlFaildResultMsg == null) {
        break missingId;
      }

      id = ResourceIds.ll_dml_success_result_msg;
      LinearLayout llDmlSuccessResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (llDmlSuccessResultMsg == null) {
        break missingId;
      }

      id = ResourceIds.ll_faild_result_msg;
      LinearLayout llFaildResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (llFaildResultMsg == null) {
        break missingId;
      }

      id = ResourceIds.ll_success_result_msg;
      LinearLayout llSuccessResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessResultMsg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found. A root of another
      // type fails here with ClassCastException.
      return new LayoutLoadSuccessFaildResultMsgBinding((FrameLayout) rootView,
          llDmlFaildResultMsg, llDmlSuccessResultMsg, llFaildResultMsg, llSuccessResultMsg);
    }
    // For example, if only ll_dml_faild_result_msg is found, id holds ll_dml_success_result_msg's
    // id, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_live_keyboard_input layout, a LinearLayout root with an ImageView, a nested
 * LinearLayout, a Button and an EditText, to typed final fields. Both inflate overloads end in
 * bind, which can also wrap an existing root. bind checks the four children in order and builds an
 * instance only when none is missing; otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ViewLiveKeyboardInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barrageImg;

  @NonNull
  public final LinearLayout barrageLayout;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final EditText sendMsg;

  /**
   * Private, so the only way to obtain an instance is through bind after all four views were
   * found.
   */
  private ViewLiveKeyboardInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barrageImg, @NonNull LinearLayout barrageLayout, @NonNull Button sendBtn,
      @NonNull EditText sendMsg) {
    this.rootView = rootView;
    this.barrageImg = barrageImg;
    this.barrageLayout = barrageLayout;
    this.sendBtn = sendBtn;
    this.sendMsg = sendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveKeyboardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveKeyboardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_keyboard_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveKeyboardInputBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path after the block always knows which view
    // was missing.
    missingId: {
      id = R.ResourceIds.barrage_img;
      ImageView barrageImg = ViewBindings.findChildViewById(rootView, R.ResourceIds.barrage_img);
      if (barrageImg == null) {
        break missingId;
      }

      id = R.ResourceIds.barrage_layout;
      LinearLayout barrageLayout = ViewBindings.findChildViewById(rootView, R.ResourceIds.barrage_layout);
      if (barrageLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, R.ResourceIds.send_btn);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.send_msg;
      EditText sendMsg = ViewBindings.findChildViewById(rootView, R.ResourceIds.send_msg);
      if (sendMsg == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the type getRoot returns.
      return new ViewLiveKeyboardInputBinding((LinearLayout) rootView, barrageImg, barrageLayout,
          sendBtn, sendMsg);
    }
    // If barrage_layout is absent, id still holds its value from the second step, so that name is
    // reported and send_btn and send_msg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view tree of the view_live_bottom_layout resource to typed final fields: a
 * RelativeLayout root holding a button row, four ImageViews, a TextView and an EditText. Both
 * inflate overloads create the view tree and pass it to bind, and bind can also wrap a root the
 * caller already has. bind looks up each required child in a fixed order and constructs the
 * binding only when all seven are found, so every public field is non-null once an instance
 * exists. The first child it cannot find stops the lookup and is reported by resource name in a
 * NullPointerException.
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

public final class ViewLiveBottomLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView liveBottomCameraBtn;

  @NonNull
  public final ImageView liveBottomCameraSwitchBtn;

  @NonNull
  public final TextView liveBottomConnectBtn;

  @NonNull
  public final ImageView liveBottomMicBtn;

  @NonNull
  public final ImageView liveBottomMiclist;

  @NonNull
  public final EditText liveBottomSendEdit;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ViewLiveBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ImageView liveBottomCameraBtn,
      @NonNull ImageView liveBottomCameraSwitchBtn, @NonNull TextView liveBottomConnectBtn,
      @NonNull ImageView liveBottomMicBtn, @NonNull ImageView liveBottomMiclist,
      @NonNull EditText liveBottomSendEdit) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.liveBottomCameraBtn = liveBottomCameraBtn;
    this.liveBottomCameraSwitchBtn = liveBottomCameraSwitchBtn;
    this.liveBottomConnectBtn = liveBottomConnectBtn;
    this.liveBottomMicBtn = liveBottomMicBtn;
    this.liveBottomMiclist = liveBottomMiclist;
    this.liveBottomSendEdit = liveBottomSendEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a parent and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false defers
    // attaching; the view is added below only on request, so when attachToParent is true parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_live_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; id is set
    // before each lookup so that, on a break, it holds the ID of the view that was not found.
    missingId: {
      id = R.ResourceIds.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_layout);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_camera_btn;
      ImageView liveBottomCameraBtn = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_camera_btn);
      if (liveBottomCameraBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_camera_switch_btn;
      ImageView liveBottomCameraSwitchBtn = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_camera_switch_btn);
      if (liveBottomCameraSwitchBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_connect_btn;
      TextView liveBottomConnectBtn = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_connect_btn);
      if (liveBottomConnectBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_mic_btn;
      ImageView liveBottomMicBtn = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_mic_btn);
      if (liveBottomMicBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_miclist;
      ImageView liveBottomMiclist = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_miclist);
      if (liveBottomMiclist == null) {
        break missingId;
      }

      id = R.ResourceIds.live_bottom_send_edit;
      EditText liveBottomSendEdit = ViewBindings.findChildViewById(rootView, R.ResourceIds.live_bottom_send_edit);
      if (liveBottomSendEdit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes the inflated root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ViewLiveBottomLayoutBinding((RelativeLayout) rootView, btnLayout,
          liveBottomCameraBtn, liveBottomCameraSwitchBtn, liveBottomConnectBtn, liveBottomMicBtn,
          liveBottomMiclist, liveBottomSendEdit);
    }
    // Converts the numeric ID of the first missing view into its resource name; for example, a
    // layout lacking live_bottom_mic_btn stops at the fifth lookup and reports that name, even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

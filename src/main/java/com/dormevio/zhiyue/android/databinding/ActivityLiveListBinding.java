/*
 * Gives typed, non-null access to the views of the activity_live_list layout: its root
 * LinearLayout, three Button views and one EditText. Both inflate overloads build the view tree
 * and pass it to bind. bind can also wrap a tree built elsewhere, and it only constructs an
 * instance once every lookup succeeds.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ActivityLiveListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final EditText edit;

  private ActivityLiveListBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull EditText edit) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so parent only supplies layout params here; the
    // attach happens below through addView.
    View root = inflater.inflate(R.layout.activity_live_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.ResourceIds.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.ResourceIds.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.ResourceIds.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, R.ResourceIds.btn_3);
      if (btn3 == null) {
        break missingId;
      }

      id = R.ResourceIds.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, R.ResourceIds.edit);
      if (edit == null) {
        break missingId;
      }

      return new ActivityLiveListBinding((LinearLayout) rootView, btn1, btn2, btn3, edit);
    }
    // Reached only through a break. The lookups stop at the first miss, so if btn_2 and edit are
    // both absent, id still holds btn_2 and the message names btn_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

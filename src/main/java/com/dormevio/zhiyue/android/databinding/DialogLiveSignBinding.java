/*
 * Binds the dialog_live_sign layout, exposing a Button and seven LiveSignView fields numbered day1
 * to day7 as final public references. inflate creates the tree and delegates to bind. bind
 * resolves the button first, then day1 through day7 in order, and stops at the first view it
 * cannot find. Only a complete set produces an instance, so callers never see a partly filled
 * holder.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveSignView;

/**
 * The seven day views are separate fields rather than an array, so code that handles every day has
 * to name all seven explicitly.
 */
public final class DialogLiveSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLiveSign;

  @NonNull
  public final LiveSignView lsvLiveSignDay1;

  @NonNull
  public final LiveSignView lsvLiveSignDay2;

  @NonNull
  public final LiveSignView lsvLiveSignDay3;

  @NonNull
  public final LiveSignView lsvLiveSignDay4;

  @NonNull
  public final LiveSignView lsvLiveSignDay5;

  @NonNull
  public final LiveSignView lsvLiveSignDay6;

  @NonNull
  public final LiveSignView lsvLiveSignDay7;

  /**
   * Private; bind is the only caller, and it calls only after all eight children were found.
   */
  private DialogLiveSignBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLiveSign,
      @NonNull LiveSignView lsvLiveSignDay1, @NonNull LiveSignView lsvLiveSignDay2,
      @NonNull LiveSignView lsvLiveSignDay3, @NonNull LiveSignView lsvLiveSignDay4,
      @NonNull LiveSignView lsvLiveSignDay5, @NonNull LiveSignView lsvLiveSignDay6,
      @NonNull LiveSignView lsvLiveSignDay7) {
    this.rootView = rootView;
    this.btnLiveSign = btnLiveSign;
    this.lsvLiveSignDay1 = lsvLiveSignDay1;
    this.lsvLiveSignDay2 = lsvLiveSignDay2;
    this.lsvLiveSignDay3 = lsvLiveSignDay3;
    this.lsvLiveSignDay4 = lsvLiveSignDay4;
    this.lsvLiveSignDay5 = lsvLiveSignDay5;
    this.lsvLiveSignDay6 = lsvLiveSignDay6;
    this.lsvLiveSignDay7 = lsvLiveSignDay7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the parent's LayoutParams
    // for the root without adding it yet.
    View root = inflater.inflate(R.layout.dialog_live_sign, parent, false);
    // Adding happens here, outside inflate, so the View passed to bind is always the layout root.
    // The parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor arguments, and the first null breaks out
    // with id set to that view's ID. For example, a layout missing day5 reports lsv_live_sign_day5
    // even if day6 and day7 are also missing.
    missingId: {
      id = R.id.btn_live_sign;
      Button btnLiveSign = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveSign == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day1;
      LiveSignView lsvLiveSignDay1 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay1 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day2;
      LiveSignView lsvLiveSignDay2 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay2 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day3;
      LiveSignView lsvLiveSignDay3 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay3 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day4;
      LiveSignView lsvLiveSignDay4 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay4 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day5;
      LiveSignView lsvLiveSignDay5 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay5 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day6;
      LiveSignView lsvLiveSignDay6 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay6 == null) {
        break missingId;
      }

      id = R.id.lsv_live_sign_day7;
      LiveSignView lsvLiveSignDay7 = ViewBindings.findChildViewById(rootView, id);
      if (lsvLiveSignDay7 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new DialogLiveSignBinding((ConstraintLayout) rootView, btnLiveSign, lsvLiveSignDay1,
          lsvLiveSignDay2, lsvLiveSignDay3, lsvLiveSignDay4, lsvLiveSignDay5, lsvLiveSignDay6,
          lsvLiveSignDay7);
    }
    // This line is reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

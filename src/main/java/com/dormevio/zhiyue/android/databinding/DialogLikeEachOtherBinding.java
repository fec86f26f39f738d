/*
 * Binds the five child views of the mutual-like dialog layout to final fields. inflate builds the
 * tree from dialog_like_each_other and passes its root to bind. bind finds the button, the image
 * and the three text views by id in order, and throws naming the first one that is absent.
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

/**
 * Instances exist only through bind, so every field is non-null once construction returns.
 */
public final class DialogLikeEachOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDleoOk;

  @NonNull
  public final ImageView ivDleo;

  @NonNull
  public final TextView tvDleoDesc1;

  @NonNull
  public final TextView tvDleoDesc2;

  @NonNull
  public final TextView tvDleoTitle;

  private DialogLikeEachOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btDleoOk,
      @NonNull ImageView ivDleo, @NonNull TextView tvDleoDesc1, @NonNull TextView tvDleoDesc2,
      @NonNull TextView tvDleoTitle) {
    this.rootView = rootView;
    this.btDleoOk = btDleoOk;
    this.ivDleo = ivDleo;
    this.tvDleoDesc1 = tvDleoDesc1;
    this.tvDleoDesc2 = tvDleoDesc2;
    this.tvDleoTitle = tvDleoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while keeping
    // root as the return value; addView then attaches it only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_like_each_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeEachOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.bt_dleo_ok;
      // A null result means the id was not found under rootView; the break leaves id set to
      // bt_dleo_ok so the error names it.
      Button btDleoOk = ViewBindings.findChildViewById(rootView, id);
      if (btDleoOk == null) {
        break missingId;
      }

      id = R.id.iv_dleo;
      ImageView ivDleo = ViewBindings.findChildViewById(rootView, id);
      if (ivDleo == null) {
        break missingId;
      }

      id = R.id.tv_dleo_desc1;
      TextView tvDleoDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDleoDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_dleo_desc2;
      TextView tvDleoDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDleoDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_dleo_title;
      TextView tvDleoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDleoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException after all the lookups pass.
      return new DialogLikeEachOtherBinding((LinearLayout) rootView, btDleoOk, ivDleo, tvDleoDesc1,
          tvDleoDesc2, tvDleoTitle);
    }
    // Resolves the numeric id to its resource name, so the message shows a readable id rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

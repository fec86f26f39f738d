/*
 * Binds the views of a dialog that holds two round avatar images, a close image and a confirm
 * button. inflate creates the tree from dialog_like_each_other_you, and bind resolves the children
 * by id. bind either returns a binding or throws on the first missing child.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public final class DialogLikeEachOtherYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDleoyOk;

  @NonNull
  public final ImageView ivDleoyClose;

  /**
   * Refers to the same LinearLayout as rootView; both are the layout's root.
   */
  @NonNull
  public final LinearLayout llDmContainer;

  @NonNull
  public final RoundImageView rivDleoyHer;

  @NonNull
  public final RoundImageView rivDleoyMy;

  /**
   * Private, so only bind can build an instance, after its null checks.
   */
  private DialogLikeEachOtherYouBinding(@NonNull LinearLayout rootView, @NonNull Button btDleoyOk,
      @NonNull ImageView ivDleoyClose, @NonNull LinearLayout llDmContainer,
      @NonNull RoundImageView rivDleoyHer, @NonNull RoundImageView rivDleoyMy) {
    this.rootView = rootView;
    this.btDleoyOk = btDleoyOk;
    this.ivDleoyClose = ivDleoyClose;
    this.llDmContainer = llDmContainer;
    this.rivDleoyHer = rivDleoyHer;
    this.rivDleoyMy = rivDleoyMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeEachOtherYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeEachOtherYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below so root stays the
    // inflated view, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_like_each_other_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeEachOtherYouBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.bt_dleoy_ok;
      Button btDleoyOk = ViewBindings.findChildViewById(rootView, id);
      if (btDleoyOk == null) {
        break missingId;
      }

      id = R.id.iv_dleoy_close;
      ImageView ivDleoyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDleoyClose == null) {
        break missingId;
      }

      // No lookup is done for the container: it is the root itself, cast, so it does not change id
      // and is set before the avatar checks.
      LinearLayout llDmContainer = (LinearLayout) rootView;

      id = R.id.riv_dleoy_her;
      RoundImageView rivDleoyHer = ViewBindings.findChildViewById(rootView, id);
      if (rivDleoyHer == null) {
        break missingId;
      }

      id = R.id.riv_dleoy_my;
      RoundImageView rivDleoyMy = ViewBindings.findChildViewById(rootView, id);
      if (rivDleoyMy == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView is cast a second time for the root
      // field.
      return new DialogLikeEachOtherYouBinding((LinearLayout) rootView, btDleoyOk, ivDleoyClose,
          llDmContainer, rivDleoyHer, rivDleoyMy);
    }
    // If riv_dleoy_her is missing, id still holds that value from its last assignment, and
    // getResourceName turns it into the name shown after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

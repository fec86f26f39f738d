/*
 * Binds the vip_account_bank_list_item layout, a LinearLayout root with an ImageView, a separator
 * and a TextView, to typed final fields. The inflate overloads create the view tree and pass it to
 * bind. bind looks the three children up in order and throws a NullPointerException naming the
 * first one it cannot find. lineSpace is typed as a plain View, so a view of any class with that
 * ID satisfies its lookup.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class VipAccountBankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBankIco;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final TextView textBankName;

  /**
   * Private, so instances exist only after bind has found all three child views.
   */
  private VipAccountBankListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBankIco, @NonNull View lineSpace, @NonNull TextView textBankName) {
    this.rootView = rootView;
    this.imgBankIco = imgBankIco;
    this.lineSpace = lineSpace;
    this.textBankName = textBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipAccountBankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipAccountBankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added to parent only if attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.vip_account_bank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipAccountBankListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits to the error path on the first failed lookup, with id already
    // holding that view's ID; for example, a missing line_space is reported even when
    // text_bank_name is also absent.
    missingId: {
      id = R.ResourceIds.img_bank_ico;
      ImageView imgBankIco = ViewBindings.findChildViewById(rootView, R.ResourceIds.img_bank_ico);
      if (imgBankIco == null) {
        break missingId;
      }

      id = R.ResourceIds.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, R.ResourceIds.line_space);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.ResourceIds.text_bank_name;
      TextView textBankName = ViewBindings.findChildViewById(rootView, R.ResourceIds.text_bank_name);
      if (textBankName == null) {
        break missingId;
      }

      // Constructed only when every lookup succeeded; the root must be a LinearLayout for the cast
      // to pass.
      return new VipAccountBankListItemBinding((LinearLayout) rootView, imgBankIco, lineSpace,
          textBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vip_account_card_bank_list layout: a LinearLayout root with an included header, a
 * separator View and a ListView. bind finds the header's root view and hands it to
 * InFrameHeader1btnBinding.bind, so the header field is a nested binding rather than a raw view.
 * header_line and list are then looked up in turn. A missing ID among these three raises a
 * NullPointerException naming it.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class VipAccountCardBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header; the header's child views are reached through it rather
   * than through fields of this class.
   */
  @NonNull
  public final InFrameHeader1btnBinding header;

  @NonNull
  public final View headerLine;

  @NonNull
  public final ListView list;

  private VipAccountCardBankListBinding(@NonNull LinearLayout rootView,
      @NonNull InFrameHeader1btnBinding header, @NonNull View headerLine, @NonNull ListView list) {
    this.rootView = rootView;
    this.header = header;
    this.headerLine = headerLine;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipAccountCardBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipAccountCardBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_account_card_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipAccountCardBankListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after the block names the ID that was
    // missing at the point the block was left.
    missingId: {
      id = R.ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, R.ResourceIds.header);
      if (header == null) {
        break missingId;
      }
      // Built before header_line is checked, so anything the nested bind throws surfaces first;
      // this class itself checks only that the header's root exists.
      InFrameHeader1btnBinding binding_header = InFrameHeader1btnBinding.bind(header);

      id = R.ResourceIds.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, R.ResourceIds.header_line);
      if (headerLine == null) {
        break missingId;
      }

      id = R.ResourceIds.list;
      ListView list = ViewBindings.findChildViewById(rootView, R.ResourceIds.list);
      if (list == null) {
        break missingId;
      }

      // All three children were found; the cast assumes the root is a LinearLayout.
      return new VipAccountCardBankListBinding((LinearLayout) rootView, binding_header, headerLine,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single load-more list view of the audience list dialog. inflate builds the tree from
 * dialog_live_audience_list_dialog, and bind checks that the list exists, throwing with its
 * resource name if not.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public final class DialogLiveAudienceListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LoadMoreListView, so the view with this id must be of that type or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LoadMoreListView list;

  private DialogLiveAudienceListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAudienceListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAudienceListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root stays the inflated view because attaching is done by addView below; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_audience_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAudienceListDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.list;
      LoadMoreListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Only one lookup guards this; the root itself must be a LinearLayout for the cast.
      return new DialogLiveAudienceListDialogBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_attention layout, under a LinearLayout root, to typed fields: a login button,
 * a login LinearLayout, a prompt text view and a LoadMoreListView. inflate creates the tree and
 * passes it to bind. bind resolves each ID in a fixed order and builds the binding only when every
 * view is found. The fields are final and set once in the private constructor, so a binding always
 * points at the views of the tree it was built from.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public final class FragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFaLogin;

  @NonNull
  public final LinearLayout llFaLogin;

  @NonNull
  public final LoadMoreListView lmlvFa;

  @NonNull
  public final TextView tvFaLoginPop;

  private FragmentAttentionBinding(@NonNull LinearLayout rootView, @NonNull Button btFaLogin,
      @NonNull LinearLayout llFaLogin, @NonNull LoadMoreListView lmlvFa,
      @NonNull TextView tvFaLoginPop) {
    this.rootView = rootView;
    this.btFaLogin = btFaLogin;
    this.llFaLogin = llFaLogin;
    this.lmlvFa = lmlvFa;
    this.tvFaLoginPop = tvFaLoginPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a null result breaks out of this labeled block, so
    // the first missing view in this order is the one reported. For example, if bt_fa_login is
    // found but ll_fa_login is not, id holds ll_fa_login's ID when the exception is built.
    missingId: {
      id = R.id.bt_fa_login;
      Button btFaLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btFaLogin == null) {
        break missingId;
      }

      id = R.id.ll_fa_login;
      LinearLayout llFaLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaLogin == null) {
        break missingId;
      }

      id = R.id.lmlv_fa;
      LoadMoreListView lmlvFa = (LoadMoreListView) ViewBindings.findChildViewById(rootView, id);
      if (lmlvFa == null) {
        break missingId;
      }

      id = R.id.tv_fa_login_pop;
      TextView tvFaLoginPop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaLoginPop == null) {
        break missingId;
      }

      return new FragmentAttentionBinding((LinearLayout) rootView, btFaLogin, llFaLogin, lmlvFa,
          tvFaLoginPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

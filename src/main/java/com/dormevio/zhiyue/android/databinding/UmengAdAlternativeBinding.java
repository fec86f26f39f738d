/*
 * Binds the umeng_ad_alternative layout, whose RelativeLayout root also serves as adHolder, and
 * exposes its one required image child. inflate builds the view and defers to bind, which either
 * returns a complete binding or throws with the missing id's name.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class UmengAdAlternativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; it is set by a cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout adHolder;

  @NonNull
  public final ImageView umengAdImg;

  private UmengAdAlternativeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adHolder, @NonNull ImageView umengAdImg) {
    this.rootView = rootView;
    this.adHolder = adHolder;
    this.umengAdImg = umengAdImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengAdAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengAdAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and addView does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.umeng_ad_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengAdAlternativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if umeng_ad_img exists.
      RelativeLayout adHolder = (RelativeLayout) rootView;

      id = R.id.umeng_ad_img;
      ImageView umengAdImg = ViewBindings.findChildViewById(rootView, id);
      if (umengAdImg == null) {
        break missingId;
      }

      return new UmengAdAlternativeBinding((RelativeLayout) rootView, adHolder, umengAdImg);
    }
    // Reached only through the break, with id equal to R.id.umeng_ad_img, the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

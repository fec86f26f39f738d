/*
 * Binds the umeng_ad_custom layout, whose LinearLayout root also acts as adHolder, to four
 * required children: two texts, a button and an image. inflate delegates to bind, which checks the
 * children in a fixed order and stops at the first one absent. A binding is built only when every
 * reference is found. Otherwise bind throws a NullPointerException with the missing resource's
 * name.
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

public final class UmengAdCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final Button adDownload;

  /**
   * Same object as the root. It is taken by casting rootView, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout adHolder;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final TextView adTitle;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private UmengAdCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView adDesc,
      @NonNull Button adDownload, @NonNull LinearLayout adHolder, @NonNull ImageView adImg,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adDownload = adDownload;
    this.adHolder = adHolder;
    this.adImg = adImg;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengAdCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengAdCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater, so a true value with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.umeng_ad_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengAdCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_download;
      Button adDownload = ViewBindings.findChildViewById(rootView, id);
      if (adDownload == null) {
        break missingId;
      }

      // The cast sits between lookups. If ad_desc or ad_download is missing, that
      // NullPointerException comes first; otherwise a root that is not a LinearLayout throws
      // ClassCastException before ad_img is checked.
      LinearLayout adHolder = (LinearLayout) rootView;

      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new UmengAdCustomBinding((LinearLayout) rootView, adDesc, adDownload, adHolder, adImg,
          adTitle);
    }
    // For example, if ad_desc and ad_download exist but ad_img does not, id is R.id.ad_img here
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

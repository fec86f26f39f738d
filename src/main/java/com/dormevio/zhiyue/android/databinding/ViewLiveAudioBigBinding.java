/*
 * Binds the view_live_audio_big layout straight into a given parent: the layout's views become
 * part of the parent, and the parent serves as the root. Inflate must be given the parent, and it
 * hands that parent to bind. Bind searches under it for four required children and either returns
 * a fully filled instance or throws.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ViewLiveAudioBigBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate it is the parent, not a view from the layout
   * file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView micuserAvar;

  @NonNull
  public final TextView micuserName;

  @NonNull
  public final ImageView micuserState;

  @NonNull
  public final View micuserTalking;

  private ViewLiveAudioBigBinding(@NonNull View rootView, @NonNull ImageView micuserAvar,
      @NonNull TextView micuserName, @NonNull ImageView micuserState,
      @NonNull View micuserTalking) {
    this.rootView = rootView;
    this.micuserAvar = micuserAvar;
    this.micuserName = micuserName;
    this.micuserState = micuserState;
    this.micuserTalking = micuserTalking;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAudioBigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast before inflating, because the NonNull annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the new views sit directly inside
    // parent and bind below searches parent for them.
    inflater.inflate(R.layout.view_live_audio_big, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveAudioBigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out to the throw, leaving id set to the child that was not found.
    missingId: {
      id = R.id.micuser_avar;
      ImageView micuserAvar = ViewBindings.findChildViewById(rootView, id);
      if (micuserAvar == null) {
        break missingId;
      }

      id = R.id.micuser_name;
      TextView micuserName = ViewBindings.findChildViewById(rootView, id);
      if (micuserName == null) {
        break missingId;
      }

      id = R.id.micuser_state;
      ImageView micuserState = ViewBindings.findChildViewById(rootView, id);
      if (micuserState == null) {
        break missingId;
      }

      id = R.id.micuser_talking;
      View micuserTalking = ViewBindings.findChildViewById(rootView, id);
      if (micuserTalking == null) {
        break missingId;
      }

      // The root is stored uncast as a plain View, so any view containing the four children can be
      // bound.
      return new ViewLiveAudioBigBinding(rootView, micuserAvar, micuserName, micuserState,
          micuserTalking);
    }
    // Example: if micuser_state is absent under the root, id stops at R.id.micuser_state and the
    // message names it. micuser_talking is then never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_live_audio layout into a given parent, which then acts as the root. Its four
 * required children are held in final fields. Inflate attaches the layout to the parent and passes
 * that parent to bind, so lookups run under the parent. Bind returns an instance only after
 * finding every child, and otherwise throws for the first id it cannot find.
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

public final class ViewLiveAudioBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, because bind is handed that parent and not a
   * separate layout root.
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

  private ViewLiveAudioBinding(@NonNull View rootView, @NonNull ImageView micuserAvar,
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
  public static ViewLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime null check, because NonNull is only an annotation and does not block a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly to parent, which is why bind is then called with
    // parent.
    inflater.inflate(R.layout.view_live_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out jumps to the throw with id still naming the child whose lookup returned null.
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

      // No cast is applied to the root, so any View that contains the four children can be bound.
      return new ViewLiveAudioBinding(rootView, micuserAvar, micuserName, micuserState,
          micuserTalking);
    }
    // Example: if micuser_name is absent, id is left at R.id.micuser_name, the message reports
    // that resource, and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

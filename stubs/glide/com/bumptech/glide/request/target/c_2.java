// The image library glide (served, in the build) names its plain target CustomTarget; the app's code extends it
// under this short name, which glide does not serve. Glide's answers are handed on to the short-named
// onResourceReady with its transition as a u0.b_2.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import u0.b_2;

public abstract class c_2<Z> extends CustomTarget<Z> {

    public abstract void onResourceReady(Z resource, b_2<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : new b_2<Z>() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean transition(Z current, ViewAdapter adapter) {
                return ((Transition<Z>) transition).transition(current, adapter);
            }
        });
    }

    @Override
    public abstract void onLoadCleared(Drawable placeholder);
}

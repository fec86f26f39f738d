/*
 * Binds the observer_list_item layout, a FrameLayout root with three ImageViews and three
 * TextViews, to final fields. inflate creates the tree from
 * cn.dorvavia.R.layout.observer_list_item and hands it to bind; bind can also be called on a tree
 * the caller already holds. bind checks the six ids one after another and either builds the
 * binding through the private constructor or throws an exception naming the first id not found.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ObserverListItemBinding implements ViewBinding {
    /**
     * Top view of the layout; filled in bind by casting the view passed in to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final ImageView imageAvatarObserver;

    @NonNull
    public final ImageView imageInspection;

    @NonNull
    public final TextView textGroupSellerAnnounce;

    @NonNull
    public final TextView textObserverLevel;

    @NonNull
    public final TextView textObserverName;

    /**
     * Private, so every instance comes from bind after all six lookups succeeded.
     */
    private ObserverListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageArrow,
                                    @NonNull ImageView imageAvatarObserver,
                                    @NonNull ImageView imageInspection,
                                    @NonNull TextView textGroupSellerAnnounce,
                                    @NonNull TextView textObserverLevel,
                                    @NonNull TextView textObserverName) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageAvatarObserver = imageAvatarObserver;
        this.imageInspection = imageInspection;
        this.textGroupSellerAnnounce = textGroupSellerAnnounce;
        this.textObserverLevel = textObserverLevel;
        this.textObserverName = textObserverName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObserverListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObserverListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's root; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.observer_list_item, parent, false);
        // parent must be non-null whenever attachToParent is true; if bind then throws, the root
        // stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObserverListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups start at image_arrow, so when several ids are absent the message names the
            // earliest in this sequence, for example image_arrow before text_observer_name.
            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_avatar_observer;
            ImageView imageAvatarObserver = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatarObserver == null) {
                break missingId;
            }

            id = R.id.image_inspection;
            ImageView imageInspection = ViewBindings.findChildViewById(rootView, id);
            if (imageInspection == null) {
                break missingId;
            }

            id = R.id.text_group_seller_announce;
            // The TextView type comes only from this assignment, so a view with this id that is
            // not a TextView fails with ClassCastException rather than the missing-view exception.
            TextView textGroupSellerAnnounce = ViewBindings.findChildViewById(rootView, id);
            if (textGroupSellerAnnounce == null) {
                break missingId;
            }

            id = R.id.text_observer_level;
            TextView textObserverLevel = ViewBindings.findChildViewById(rootView, id);
            if (textObserverLevel == null) {
                break missingId;
            }

            id = R.id.text_observer_name;
            TextView textObserverName = ViewBindings.findChildViewById(rootView, id);
            if (textObserverName == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view; the cast fails with
            // ClassCastException if the top view is not a FrameLayout.
            return new ObserverListItemBinding((FrameLayout) rootView, imageArrow,
                    imageAvatarObserver, imageInspection, textGroupSellerAnnounce, textObserverLevel,
                    textObserverName);
        }
        // id holds the value of the check that failed when control breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates dialog_hint and keeps its root plus four views found by id: the content text, two
 * button texts and a vertical divider. The private constructor is reached only through the two
 * static inflate methods.
 */
package com.wellatro.bcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellatro.bcommon.R;

/** The view binding of dialog_hint (as view binding's compiler writes it). */
public final class DialogHintBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView btnLeft;
    @NonNull public final TextView btnRight;
    @NonNull public final View viewVerticalDivider;

    private DialogHintBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tv_content);
        btnLeft = rootView.findViewById(R.id.btn_left);
        btnRight = rootView.findViewById(R.id.btn_right);
        viewVerticalDivider = rootView.findViewById(R.id.view_vertical_divider);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout are not applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which is then added by hand
        // when asked; the parent still supplies its layout parameters.
        View root = inflater.inflate(R.layout.dialog_hint, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DialogHintBinding(root);
    }
}

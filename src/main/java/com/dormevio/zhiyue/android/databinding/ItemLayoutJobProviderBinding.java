/*
 * Binds the item_layout_job_provider layout, a LinearLayout root with a GridViewForEmbed and a
 * TextView inside, to typed fields. inflate inflates the layout and delegates to bind. bind looks
 * up the two views in order and either constructs the binding or throws, naming the first missing
 * ID.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

public final class ItemLayoutJobProviderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridViewForEmbed ilspGv;

    @NonNull
    public final TextView tvIlsp;

    private ItemLayoutJobProviderBinding(@NonNull LinearLayout rootView,
            @NonNull GridViewForEmbed ilspGv, @NonNull TextView tvIlsp) {
        this.rootView = rootView;
        this.ilspGv = ilspGv;
        this.tvIlsp = tvIlsp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutJobProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutJobProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return this layout's root; parent, if given, is
        // used to build layout parameters, and the root is attached by addView below when asked.
        View root = inflater.inflate(R.layout.item_layout_job_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutJobProviderBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // Checked before tv_ilsp, so if both views are absent the error names ilsp_gv.
            id = R.ResourceIds.ilsp_gv;
            GridViewForEmbed ilspGv = ViewBindings.findChildViewById(rootView, id);
            if (ilspGv == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_ilsp;
            TextView tvIlsp = ViewBindings.findChildViewById(rootView, id);
            if (tvIlsp == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups pass, so a root of another
            // type fails here with ClassCastException.
            return new ItemLayoutJobProviderBinding((LinearLayout) rootView, ilspGv, tvIlsp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds final references to the views of the notification_setting layout under a ScrollView root:
 * the back ImageView, the header RelativeLayout, llNsBase, eight SwitchView controls and four
 * TextView labels. A caller gets an instance from inflate, which builds the layout and hands its
 * top view to bind, or by calling bind directly on a tree it already has. bind looks up all
 * fifteen ids in a fixed order and reaches the private constructor only when each one is found.
 * Otherwise it throws with the resource name of the first id that failed. Each field is set once,
 * so an instance always points at the views of the tree it was built from.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imkit.R;

public final class NotificationSettingBinding implements ViewBinding {
    /**
     * Top view of the layout, exposed only through getRoot; bind fills it by casting the view it
     * was given to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final LinearLayout llNsBase;

    /**
     * bind fills each SwitchView field from an id that is the field name in snake_case, for
     * example svNsApp24hour from sv_ns_app_24hour.
     */
    @NonNull
    public final SwitchView svNsApp24hour;

    @NonNull
    public final SwitchView svNsAppIn;

    @NonNull
    public final SwitchView svNsAppNight;

    @NonNull
    public final SwitchView svNsMessage;

    @NonNull
    public final SwitchView svNsReplay;

    @NonNull
    public final SwitchView svNsSound;

    @NonNull
    public final SwitchView svNsSystem;

    @NonNull
    public final SwitchView svNsVibrate;

    @NonNull
    public final TextView tvNs24hourBase;

    @NonNull
    public final TextView tvNsNightBase;

    @NonNull
    public final TextView tvNsNotifi;

    @NonNull
    public final TextView tvNsNotifiWay;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing and only stores each reference.
     */
    private NotificationSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
                                       @NonNull RelativeLayout header, @NonNull LinearLayout llNsBase,
                                       @NonNull SwitchView svNsApp24hour, @NonNull SwitchView svNsAppIn,
                                       @NonNull SwitchView svNsAppNight, @NonNull SwitchView svNsMessage,
                                       @NonNull SwitchView svNsReplay, @NonNull SwitchView svNsSound,
                                       @NonNull SwitchView svNsSystem, @NonNull SwitchView svNsVibrate,
                                       @NonNull TextView tvNs24hourBase, @NonNull TextView tvNsNightBase,
                                       @NonNull TextView tvNsNotifi, @NonNull TextView tvNsNotifiWay) {
        this.rootView = rootView;
        this.back = back;
        this.header = header;
        this.llNsBase = llNsBase;
        this.svNsApp24hour = svNsApp24hour;
        this.svNsAppIn = svNsAppIn;
        this.svNsAppNight = svNsAppNight;
        this.svNsMessage = svNsMessage;
        this.svNsReplay = svNsReplay;
        this.svNsSound = svNsSound;
        this.svNsSystem = svNsSystem;
        this.svNsVibrate = svNsVibrate;
        this.tvNs24hourBase = tvNs24hourBase;
        this.tvNsNightBase = tvNsNightBase;
        this.tvNsNotifi = tvNsNotifi;
        this.tvNsNotifiWay = tvNsNotifiWay;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView on every call, the root that bind received.
        return rootView;
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container,
        // so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root instead
        // of parent; parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(cn.dorvavia.R.layout.notification_setting, parent, false);
        if (attachToParent) {
            // Attaching happens here by hand; parent must be non-null whenever attachToParent is
            // true, since addView is called on it directly.
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing the exception is thrown while
        // the root stays added to parent.
        return bind(root);
    }

    @NonNull
    public static NotificationSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // This id comes from io.rong.imkit.R, imported above, while the layout and every other
            // id come from cn.dorvavia.R. Changing either import changes which id is searched
            // for.
            id = R.id.back;
            // findChildViewById looks among the views below rootView, so a null result means this
            // layout has no view with the id.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // id is overwritten before each check, so the check order decides the message: with
            // both header and ll_ns_base absent, header is named because it is reached first.
            id = cn.dorvavia.R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.ll_ns_base;
            LinearLayout llNsBase = ViewBindings.findChildViewById(rootView, id);
            if (llNsBase == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_app_24hour;
            // findChildViewById is generic, so the SwitchView type comes only from this
            // assignment; a view with this id that is not a SwitchView fails with
            // ClassCastException, not with the missing-view exception.
            SwitchView svNsApp24hour = ViewBindings.findChildViewById(rootView, id);
            if (svNsApp24hour == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_app_in;
            SwitchView svNsAppIn = ViewBindings.findChildViewById(rootView, id);
            if (svNsAppIn == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_app_night;
            SwitchView svNsAppNight = ViewBindings.findChildViewById(rootView, id);
            if (svNsAppNight == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_message;
            SwitchView svNsMessage = ViewBindings.findChildViewById(rootView, id);
            if (svNsMessage == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_replay;
            SwitchView svNsReplay = ViewBindings.findChildViewById(rootView, id);
            if (svNsReplay == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_sound;
            SwitchView svNsSound = ViewBindings.findChildViewById(rootView, id);
            if (svNsSound == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_system;
            SwitchView svNsSystem = ViewBindings.findChildViewById(rootView, id);
            if (svNsSystem == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.sv_ns_vibrate;
            SwitchView svNsVibrate = ViewBindings.findChildViewById(rootView, id);
            if (svNsVibrate == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.tv_ns_24hour_base;
            TextView tvNs24hourBase = ViewBindings.findChildViewById(rootView, id);
            if (tvNs24hourBase == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.tv_ns_night_base;
            TextView tvNsNightBase = ViewBindings.findChildViewById(rootView, id);
            if (tvNsNightBase == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.tv_ns_notifi;
            TextView tvNsNotifi = ViewBindings.findChildViewById(rootView, id);
            if (tvNsNotifi == null) {
                break missingId;
            }

            id = cn.dorvavia.R.id.tv_ns_notifi_way;
            TextView tvNsNotifiWay = ViewBindings.findChildViewById(rootView, id);
            if (tvNsNotifiWay == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast throws ClassCastException
            // if the top view handed to bind is not a ScrollView.
            return new NotificationSettingBinding((ScrollView) rootView, back, header, llNsBase,
                    svNsApp24hour, svNsAppIn, svNsAppNight, svNsMessage, svNsReplay, svNsSound,
                    svNsSystem, svNsVibrate, tvNs24hourBase, tvNsNightBase, tvNsNotifi,
                    tvNsNotifiWay);
        }
        // id still holds the value from the failed check, and getResourceName turns it into a name
        // of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is built on this path, so a caller never receives a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

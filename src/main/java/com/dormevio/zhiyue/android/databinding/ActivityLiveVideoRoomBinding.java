/*
 * Wraps the activity_live_video_room layout in a holder with one final field per required child: a
 * track container, a chat message RecyclerView, input, current-user, title and bottom bar views, a
 * PLVideoView player, a full-screen track view and seven mic-user track views. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order, stops at the first one
 * that is missing and reports it by resource name in a NullPointerException. A holder is therefore
 * only built when all fifteen children exist.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveMicUserTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveUserView;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityLiveVideoRoomBinding implements ViewBinding {
    /**
     * The view given to bind, narrowed to ConstraintLayout; unlike the children it is reachable
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLiveTrackContainer;

    @NonNull
    public final RecyclerView crlChatRoomMsg;

    @NonNull
    public final LiveInputView livInputText;

    @NonNull
    public final LiveUserView luvLiveCurUser;

    /**
     * Player widget from the com.pili.pldroid library; this class only locates it and configures
     * nothing on it.
     */
    @NonNull
    public final PLVideoView lvvVideoView;

    @NonNull
    public final LiveRoomBottomView rbvLiveRoomBottom;

    @NonNull
    public final LiveRoomTitleView rtvLiveRoomTitle;

    @NonNull
    public final LiveFullScreenTrackView tvLiveFullScreenTrack;

    /**
     * tvLiveTrackA to tvLiveTrackG share the LiveMicUserTrackView type and map one-to-one to ids
     * tv_live_track_a to tv_live_track_g; bind checks them in letter order.
     */
    @NonNull
    public final LiveMicUserTrackView tvLiveTrackA;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackB;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackC;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackD;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackE;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackF;

    @NonNull
    public final LiveMicUserTrackView tvLiveTrackG;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * found. Seven parameters share the LiveMicUserTrackView type, so swapping two of them in the
     * bind call would still compile and silently misassign tracks.
     */
    private ActivityLiveVideoRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLiveTrackContainer, @NonNull RecyclerView crlChatRoomMsg,
            @NonNull LiveInputView livInputText, @NonNull LiveUserView luvLiveCurUser,
            @NonNull PLVideoView lvvVideoView, @NonNull LiveRoomBottomView rbvLiveRoomBottom,
            @NonNull LiveRoomTitleView rtvLiveRoomTitle,
            @NonNull LiveFullScreenTrackView tvLiveFullScreenTrack,
            @NonNull LiveMicUserTrackView tvLiveTrackA, @NonNull LiveMicUserTrackView tvLiveTrackB,
            @NonNull LiveMicUserTrackView tvLiveTrackC, @NonNull LiveMicUserTrackView tvLiveTrackD,
            @NonNull LiveMicUserTrackView tvLiveTrackE, @NonNull LiveMicUserTrackView tvLiveTrackF,
            @NonNull LiveMicUserTrackView tvLiveTrackG) {
        this.rootView = rootView;
        this.clLiveTrackContainer = clLiveTrackContainer;
        this.crlChatRoomMsg = crlChatRoomMsg;
        this.livInputText = livInputText;
        this.luvLiveCurUser = luvLiveCurUser;
        this.lvvVideoView = lvvVideoView;
        this.rbvLiveRoomBottom = rbvLiveRoomBottom;
        this.rtvLiveRoomTitle = rtvLiveRoomTitle;
        this.tvLiveFullScreenTrack = tvLiveFullScreenTrack;
        this.tvLiveTrackA = tvLiveTrackA;
        this.tvLiveTrackB = tvLiveTrackB;
        this.tvLiveTrackC = tvLiveTrackC;
        this.tvLiveTrackD = tvLiveTrackD;
        this.tvLiveTrackE = tvLiveTrackE;
        this.tvLiveTrackF = tvLiveTrackF;
        this.tvLiveTrackG = tvLiveTrackG;
    }

    /**
     * Returns the same view that bind received, so for an inflated holder this is the layout's
     * top-level ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; without a parent the inflater
     * builds no layout params for the root, so the layout_ attributes on its root element are not
     * applied.
     */
    @NonNull
    public static ActivityLiveVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; passing false keeps the inflater returning the
        // new root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_live_video_room, parent, false);
        // Attaching requires a non-null parent; with attachToParent true and parent null, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveVideoRoomBinding bind(@NonNull View rootView) {
        // Holds the id of the first missing child. The labeled block lets each failed lookup jump
        // straight to the error path below with that id set, while full success returns from
        // inside the block.
        int id;
        missingId: {
            // Each lookup searches the root's child views by id and yields null when none matches;
            // the order here decides which id gets reported when several are missing.
            ConstraintLayout clLiveTrackContainer = ViewBindings.findChildViewById(rootView, R.ResourceIds.cl_live_track_container);
            if (clLiveTrackContainer == null) {
                id = R.ResourceIds.cl_live_track_container;
                break missingId;
            }
            // Example: if the container is found but crl_chat_room_msg is not, id is set to that
            // id and the block is left. The message then reads Missing required view with ID:
            // <package>:id/crl_chat_room_msg.
            RecyclerView crlChatRoomMsg = ViewBindings.findChildViewById(rootView, R.ResourceIds.crl_chat_room_msg);
            if (crlChatRoomMsg == null) {
                id = R.ResourceIds.crl_chat_room_msg;
                break missingId;
            }
            LiveInputView livInputText = ViewBindings.findChildViewById(rootView, R.ResourceIds.liv_input_text);
            if (livInputText == null) {
                id = R.ResourceIds.liv_input_text;
                break missingId;
            }
            LiveUserView luvLiveCurUser = ViewBindings.findChildViewById(rootView, R.ResourceIds.luv_live_cur_user);
            if (luvLiveCurUser == null) {
                id = R.ResourceIds.luv_live_cur_user;
                break missingId;
            }
            PLVideoView lvvVideoView = ViewBindings.findChildViewById(rootView, R.ResourceIds.lvv_video_view);
            if (lvvVideoView == null) {
                id = R.ResourceIds.lvv_video_view;
                break missingId;
            }
            LiveRoomBottomView rbvLiveRoomBottom = ViewBindings.findChildViewById(rootView, R.ResourceIds.rbv_live_room_bottom);
            if (rbvLiveRoomBottom == null) {
                id = R.ResourceIds.rbv_live_room_bottom;
                break missingId;
            }
            LiveRoomTitleView rtvLiveRoomTitle = ViewBindings.findChildViewById(rootView, R.ResourceIds.rtv_live_room_title);
            if (rtvLiveRoomTitle == null) {
                id = R.ResourceIds.rtv_live_room_title;
                break missingId;
            }
            LiveFullScreenTrackView tvLiveFullScreenTrack = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_full_screen_track);
            if (tvLiveFullScreenTrack == null) {
                id = R.ResourceIds.tv_live_full_screen_track;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackA = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_a);
            if (tvLiveTrackA == null) {
                id = R.ResourceIds.tv_live_track_a;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackB = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_b);
            if (tvLiveTrackB == null) {
                id = R.ResourceIds.tv_live_track_b;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackC = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_c);
            if (tvLiveTrackC == null) {
                id = R.ResourceIds.tv_live_track_c;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackD = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_d);
            if (tvLiveTrackD == null) {
                id = R.ResourceIds.tv_live_track_d;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackE = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_e);
            if (tvLiveTrackE == null) {
                id = R.ResourceIds.tv_live_track_e;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackF = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_f);
            if (tvLiveTrackF == null) {
                id = R.ResourceIds.tv_live_track_f;
                break missingId;
            }
            LiveMicUserTrackView tvLiveTrackG = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_track_g);
            if (tvLiveTrackG == null) {
                id = R.ResourceIds.tv_live_track_g;
                break missingId;
            }
            // Reached only after all fifteen lookups succeed; the cast throws ClassCastException
            // if the given root is not a ConstraintLayout, even though every child was found.
            return new ActivityLiveVideoRoomBinding((ConstraintLayout) rootView,
                    clLiveTrackContainer, crlChatRoomMsg, livInputText, luvLiveCurUser, lvvVideoView,
                    rbvLiveRoomBottom, rtvLiveRoomTitle, tvLiveFullScreenTrack, tvLiveTrackA,
                    tvLiveTrackB, tvLiveTrackC, tvLiveTrackD, tvLiveTrackE, tvLiveTrackF, tvLiveTrackG);
        }
        // Turns the numeric id into a package:type/name string so the error names the view;
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

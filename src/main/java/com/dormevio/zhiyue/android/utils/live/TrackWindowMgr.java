/*
 * Hands the room's fixed set of track windows to users as their tracks arrive, and takes them back
 * when the tracks go. Three collections move together: freeWindows holds the windows no user has,
 * userWindows maps a user to the window they hold, and userTracks keeps the tracks known for that
 * user, so a user is in both maps or in neither. addTrackInfo claims a window and routes video
 * into it. removeTrackInfo and reset release windows. onTrackInfoMuted and
 * updateTrackUserWindowsUi redraw a held window from that state.
 */
package com.dormevio.zhiyue.android.utils.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.live.UserTrackView;
import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.dorvavia.R;

/**
 * The live room's track windows: each user who publishes gets one of the room's windows, which shows the
 * user's video and microphone state; the window goes back to the free ones when the user's tracks are gone.
 */
public class TrackWindowMgr {
    private final QNRTCEngine engine;
    private final List<UserTrackView> freeWindows;
    /**
     * Insertion-ordered, so getTrackUsers and the UI pass see users in the order they got a
     * window.
     */
    private final Map<String, UserTrackView> userWindows = new LinkedHashMap<>();
    private final Map<String, List<QNTrackInfo>> userTracks = new LinkedHashMap<>();
    private UserTrackView.OnTrackViewClick onTrackViewClick;

    public TrackWindowMgr(String userId, int screenWidth, int screenHeight, float density, QNRTCEngine engine,
                          List<UserTrackView> windows) {
        this.engine = engine;
        // Copied, so taking and returning windows leaves the caller's list alone; windows are
        // handed out from the front and freed ones go to the back.
        this.freeWindows = new ArrayList<>(windows);
    }

    public void setOnTrackViewClick(UserTrackView.OnTrackViewClick onTrackViewClick) {
        this.onTrackViewClick = onTrackViewClick;
        // Applied to held and free windows alike, and addTrackInfo applies it again when it hands
        // a window out, so a listener set before or after reaches each window.
        for (UserTrackView window : userWindows.values()) {
            window.setOnTrackViewClick(onTrackViewClick);
        }
        for (UserTrackView window : freeWindows) {
            window.setOnTrackViewClick(onTrackViewClick);
        }
    }

    /** Gives the user a window (the host's first) and renders the user's video tracks in it. */
    public void addTrackInfo(String userId, String homeUserId, List<QNTrackInfo> tracks) {
        UserTrackView window = userWindows.get(userId);
        if (window == null) {
            // With every window taken, the user gets nothing and the tracks are not recorded; a
            // later call for that user can get a window once one is freed.
            if (freeWindows.isEmpty()) {
                return;
            }
            window = freeWindows.remove(0);
            window.userId = userId;
            window.setOnTrackViewClick(onTrackViewClick);
            userWindows.put(userId, window);
            userTracks.put(userId, new ArrayList<>());
        }
        List<QNTrackInfo> known = userTracks.get(userId);
        for (QNTrackInfo track : tracks) {
            // Tracks are matched by equals, so a track reported twice is kept once; its video is
            // still routed again below.
            if (!known.contains(track)) {
                known.add(track);
            }
            if (track.isVideo()) {
                // The host's video goes to the window's large surface, any other user's to the
                // small one.
                engine.setRenderWindow(track, (QNSurfaceView) window.findViewById(
                        TextUtils.equals(userId, homeUserId) ? R.id.qn_surface_view_large : R.id.qn_surface_view_small));
            }
        }
        window.setVisibility(View.VISIBLE);
        onTrackInfoMuted(userId);
    }

    /** Takes the tracks away; a user with no track left frees the window. */
    public void removeTrackInfo(String userId, List<QNTrackInfo> tracks) {
        List<QNTrackInfo> known = userTracks.get(userId);
        // Users never given a window, or already freed, are ignored.
        if (known == null) {
            return;
        }
        known.removeAll(tracks);
        // The user loses the window only when the last known track is gone; removing just the
        // video keeps it.
        if (known.isEmpty()) {
            freeWindow(userId);
        }
    }

    private void freeWindow(String userId) {
        UserTrackView window = userWindows.remove(userId);
        // Both maps drop the user together, which keeps userTracks.get non-null wherever a window
        // is found.
        userTracks.remove(userId);
        if (window != null) {
            window.userId = null;
            window.setVisibility(View.GONE);
            freeWindows.add(window);
        }
    }

    /** Shows the user's microphone as on while the user's audio track is not muted. */
    public void onTrackInfoMuted(String userId) {
        UserTrackView window = userWindows.get(userId);
        if (window == null) {
            return;
        }
        boolean micOpen = true;
        // With several audio tracks the last one in the list decides; with no audio track the
        // microphone shows as on.
        for (QNTrackInfo track : userTracks.get(userId)) {
            if (track.isAudio()) {
                micOpen = !track.isMuted();
            }
        }
        window.micOpen = micOpen;
        ImageView state = window.findViewById(R.id.microphone_state_view);
        if (state != null) {
            state.setImageResource(micOpen ? R.drawable.microphone : R.drawable.micphone_un);
        }
    }

    public void setTrackUserWindowsVisibility(int visibility) {
        for (UserTrackView window : userWindows.values()) {
            window.setVisibility(visibility);
        }
    }

    /** Frees every window. */
    public void reset() {
        // Iterates over a copy of the keys because freeWindow removes entries from userWindows.
        for (String user : new ArrayList<>(userWindows.keySet())) {
            freeWindow(user);
        }
    }

    /** The users that have a window. */
    public Set<String> getTrackUsers() {
        return new LinkedHashSet<>(userWindows.keySet());
    }

    /**
     * Writes each window's user (the host or a user on the mic); role 1 is the host, who alone may take
     * another user off the mic.
     */
    public void updateTrackUserWindowsUi(int role, String selfUserId, EnterRoomModel.LiveUserInfo homeUser,
                                         Map<String, EnterRoomModel.LiveUserInfo> micUsers) {
        for (Map.Entry<String, UserTrackView> entry : userWindows.entrySet()) {
            String user = entry.getKey();
            UserTrackView window = entry.getValue();
            // The host's entry wins over micUsers; micUsers must not be null whenever a window's
            // user is not the host.
            EnterRoomModel.LiveUserInfo info = homeUser != null && TextUtils.equals(user, homeUser.userId)
                    ? homeUser : micUsers.get(user);
            TextView name = window.findViewById(R.id.user_name);
            TextView work = window.findViewById(R.id.user_work);
            if (info != null) {
                if (name != null) {
                    name.setText(info.nickname);
                }
                if (work != null) {
                    // A blank profession falls back to the fixed placeholder, e.g. age 25 gives
                    // "25岁|未知".
                    work.setText(info.age + "岁|" + (TextUtils.isEmpty(info.profession) ? "未知" : info.profession));
                }
            }
            View kickOut = window.findViewById(R.id.microphone_kitout);
            if (kickOut != null) {
                // Shown only to role 1, and only on windows of users who are neither the caller
                // nor the host.
                boolean hostOfOther = role == 1 && !TextUtils.equals(user, selfUserId)
                        && (homeUser == null || !TextUtils.equals(user, homeUser.userId));
                kickOut.setVisibility(hostOfOther ? View.VISIBLE : View.GONE);
            }
        }
    }
}

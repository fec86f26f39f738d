/*
 * Places live-stream users' audio and video tracks into a full-screen view and a fixed list of
 * mic-user slot views. Arrivals and departures come through the PublishListener callbacks.
 * trackViews maps each user id and mark, a slot index, to the slot view in use, and refreshLayout
 * re-renders the full-screen view and shows every mapped slot. The main user, set in the
 * constructor or by updateMainUser, goes full screen and has its slot bound as the selected one;
 * swapUserTracks exchanges the full-screen tracks with another user's slot.
 */
package app.livestream;

import android.view.View;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveMicUserTrackView;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import liveroom.EntryMap;
import liveroom.PublishListener;
import liveroom.Stream;

/**
 * 控制多路轨道布局
 */
public class TrackLayoutController implements PublishListener<List<QNTrackInfo>> {

    public static final String TAG = "b";

    public final LiveFullScreenTrackView fullScreenView;

    /**
     * A copy of the constructor argument, so later changes to the caller's list are not seen here.
     */
    public final List<LiveMicUserTrackView> micViews;

    public final EntryMap<LiveMicUserTrackView> trackViews = new EntryMap<>();

    public String userId;

    public Stream<QNTrackInfo> callback;

    public LiveUserBean user;

    /**
     * user must be non-null, since its id is read here.
     */
    public TrackLayoutController(LiveFullScreenTrackView fullScreenView, @NonNull List<LiveMicUserTrackView> micViews, Stream<QNTrackInfo> callback, LiveUserBean user) {
        this.fullScreenView = fullScreenView;
        this.micViews = new ArrayList<>(micViews);
        this.userId = user.getUserId();
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void addTrackInfo(String userId, int mark, List<QNTrackInfo> tracks) {
        Logger.debug(TAG, "track layout controller addTrackInfo userId = " + userId + ",position = " + mark);
        // Without mic slots, every user's tracks go straight to the full-screen view.
        if (micViews == null || micViews.isEmpty()) {
            fullScreenView.addTrackInfo(userId, tracks);
            fullScreenView.renderTrackInfo();
        } else {
            // mark indexes micViews directly, so it must be below the number of slots.
            LiveMicUserTrackView trackView = micViews.get(mark);
            trackViews.put(userId, mark, trackView);
            // The main user's tracks go full screen, while its slot is only bound as the selected
            // mic user.
            if (userId.equals(this.userId)) {
                fullScreenView.addTrackInfo(userId, tracks);
                trackView.bindMicUser(callback, user);
                trackView.setBackgroundResource(R.drawable.bg_live_mic_user_selected);

            } else {
                //如果大于当前所有角标,直接设定到最后一个
                List<Integer> keys = trackViews.sortedIndices();
                // keys already includes the new mark. When it is below the highest mark, slots
                // from the end down to just past the new mark's sorted position each take the
                // tracks of the entry at that position, and the new user lands in the slot at its
                // own sorted position. With keys [0, 1, 3] and mark 1, only i = 2 runs, moving
                // entry 3's tracks into micViews[2].
                if (mark < keys.get(keys.size() - 1)) {
                    for (int i = keys.size() - 1; i > keys.indexOf(mark); i--) {
                        micViews.get(i).setTrackInfo(trackViews.getIdByIndex(keys.get(i)), Arrays.asList(trackViews.getByIndex(keys.get(i)).getAudioTrack(), trackViews.getByIndex(keys.get(i)).getVideoTrack()));
                        trackViews.put(trackViews.getIdByIndex(keys.get(i)), keys.get(i), micViews.get(i));
                    }
                    LiveMicUserTrackView markView = micViews.get(keys.indexOf(mark));
                    markView.setTrackInfo(userId, tracks);
                    trackViews.put(userId, mark, markView);
                } else {
                    // Here the new mark is the highest, so the slot found by mark takes the tracks
                    // directly.
                    trackView.setTrackInfo(userId, tracks);
                }
            }
            refreshLayout();
        }
    }

    /**
     * Only map entries are removed; no slot view is hidden or cleared here.
     */
    public void clearTrackViews() {
        for (String key : trackViews.getIds()) {
            trackViews.remove(key);
        }
    }

    /**
     * Both users must be mapped in trackViews. fromUser's slot takes the current full-screen
     * tracks, and the full-screen view takes toUser's slot tracks. userId, callback and user are
     * left unchanged, so updateMainUser has to be called separately.
     */
    public void swapUserTracks(String fromUser, String toUser, Stream<QNTrackInfo> fromUserCallback, Stream<QNTrackInfo> toUserCallback, LiveUserBean newUser) {
        trackViews.get(fromUser).setTrackInfo(fromUser, Arrays.asList(fullScreenView.getAudioTrack(), fullScreenView.getVideoTrack()));
        fullScreenView.addTrackInfo(toUser, Arrays.asList(trackViews.get(toUser).getAudioTrack(), trackViews.get(toUser).getVideoTrack()));
        fullScreenView.renderTrackInfo();
        trackViews.get(fromUser).renderVideoTrack();
        trackViews.get(fromUser).updateMicState(fromUserCallback);
        trackViews.get(toUser).bindMicUser(toUserCallback, newUser);
        trackViews.get(toUser).setBackgroundResource(R.drawable.bg_live_mic_user_selected);

    }

    @Override
    public void removeTrackInfo(String userId, int mark, List<QNTrackInfo> tracks) {
        Logger.debug(TAG, "track layout controller removeTrackInfo userId = " + userId + ",position = " + mark);
        //将从大的mark之后的所有轨道前移,将后面的track部分设置为不可见
        //当前挂载的视窗
        List<Integer> keys = trackViews.sortedIndices();
        //最后一个
        LiveMicUserTrackView currentView = trackViews.getByIndex(keys.get(keys.size() - 1));
        // Walking up from the removed mark's sorted position, each slot takes the next slot's
        // tracks, and the next id is remapped to this slot's view. With keys [0, 2, 5] and 2
        // removed, slot 2's view takes mark 5's tracks, mark 5's id maps to that view, and the old
        // last view is cleared and hidden.
        for (int i = keys.indexOf(mark); i < keys.size() - 1; i++) {
            trackViews.getByIndex(keys.get(i)).setAudioTrack(trackViews.getByIndex(keys.get(i + 1)).getAudioTrack());
            trackViews.getByIndex(keys.get(i)).setVideoTrack(trackViews.getByIndex(keys.get(i + 1)).getVideoTrack());
            trackViews.put(trackViews.getIdByIndex(keys.get(i + 1)), keys.get(i + 1), trackViews.getByIndex(keys.get(i)));
        }
        currentView.removeTrackInfo(tracks);
        currentView.updateMicState(null);
        currentView.setVisibility(View.GONE);
        trackViews.remove(userId);
        refreshLayout();
    }

    /**
     * Only updates fields; nothing is re-rendered until the next addTrackInfo or refreshLayout.
     */
    public void updateMainUser(String userId, Stream<QNTrackInfo> callback, LiveUserBean user) {
        this.userId = userId;
        this.callback = callback;
        this.user = user;
    }

    public void refreshLayout() {
        fullScreenView.renderTrackInfo();
        for (int key : trackViews.sortedIndices()) {
            trackViews.getByIndex(key).setVisibility(View.VISIBLE);
            // Every mapped slot is made visible, but video is rendered only when both its audio
            // and video tracks are set.
            if (trackViews.getByIndex(key).getVideoTrack() != null && trackViews.getByIndex(key).getAudioTrack() != null) {
                trackViews.getByIndex(key).renderVideoTrack();
            }
        }

    }

}

/*
 * Keeps the RTC engine's merged-stream layout in step with users' tracks. Each add or remove
 * updates trackList, then calls onMergeStop to recompute the layout: options for every non-main
 * user are sent first and the main user's last. mainTrack comes from the entry at mark 0 or from
 * setMainUser. onMergeStart only hands mergeJob to the engine.
 */
package app.livestream;

import com.dormevio.zhiyue.android.utils.Logger;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.UserTrackEntry;

import liveroom.EntryMap;
import liveroom.MergeListener;

public class TrackMergeController implements MergeListener<List<QNTrackInfo>> {

    public static final String TAG = "a";

    public final QNRTCEngine engine;

    public final EntryMap<UserTrackEntry> trackList = new EntryMap<>();

    /**
     * Passed to engine.createMergeJob by onMergeStart.
     */
    public QNMergeJob mergeJob;

    public UserTrackEntry mainTrack;

    public TrackMergeController(QNRTCEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onMergeStart() {
        engine.createMergeJob(mergeJob);
    }

    /**
     * 1.首先还是主窗口、需要从所有track中找出主track
     * 2.从track list中挑出 除主track之外的其他track
     * 3.创建这些track的可见属性
     */
    @Override
    public void onMergeStop() {
        Logger.debug(TAG, "updateTrackLayout");
        List<QNMergeTrackOption> options = new ArrayList<>();
        List<Integer> sortedKeys = trackList.sortedIndices();
        // The position i in sorted order, not the mark, sets the small-window offset. The main
        // user is skipped here and appended last with index -1, so mainTrack must be set before
        // this runs.
        for (int i = 0; i < sortedKeys.size(); i++) {
            if (!mainTrack.getUserId().equals(trackList.getIdByIndex(sortedKeys.get(i)))) {
                options.addAll(buildMergeOptions(i, trackList.getByIndex(sortedKeys.get(i))));
            }
        }
        options.addAll(buildMergeOptions(-1, mainTrack));
        engine.setMergeStreamLayouts(options, null);
    }

    /**
     * 对于主播和其他track需要区分宽与高,默认小视窗的屏幕尺寸是176*176正方形
     */
    public final List<QNMergeTrackOption> buildMergeOptions(int index, UserTrackEntry entry) {
        // Index -1 selects the main-window settings. Any other index uses the small-window
        // settings with an offset of 182 times the index, so index 2 gives 364.
        if (index == -1) {
            entry.getVideoOption().setBitrate(960);
            entry.getVideoOption().setPreview(1280);
            entry.getVideoOption().setFrameRate(0);
            entry.getVideoOption().setWidth(0);
            entry.getVideoOption().setRenderer(0);
        } else {
            entry.getVideoOption().setBitrate(176);
            entry.getVideoOption().setPreview(176);
            entry.getVideoOption().setFrameRate(784);
            entry.getVideoOption().setWidth(182 * index);
            entry.getVideoOption().setRenderer(1);
        }
        return Arrays.asList((QNMergeTrackOption) entry.getAudioOption().getPreview(), (QNMergeTrackOption) entry.getVideoOption().getPreview());
    }

    @Override
    public void addTrackInfo(String userId, int mark, List<QNTrackInfo> tracks) {
        Logger.debug(TAG, "merge controller addTrackInfo userId = " + userId + ",position = " + mark);
        // Mark 0 also becomes the main track, as a separate entry object from the one stored in
        // trackList.
        if (mark == 0) {
            mainTrack = new UserTrackEntry(userId, mark, tracks);
        }
        UserTrackEntry entry = new UserTrackEntry(userId, mark, tracks);
        trackList.put(userId, mark, entry);
        onMergeStop();
    }

    public void setMainUser(String userId) {
        // Looks the user up in trackList and recomputes the layout right away.
        mainTrack = trackList.get(userId);
        onMergeStop();
    }

    @Override
    public void removeTrackInfo(String userId, int mark, List<QNTrackInfo> tracks) {
        Logger.debug(TAG, "merge controller removeTrackInfo userId = " + userId + ",position = " + mark);
        // The layout is recomputed after every removal.
        trackList.remove(userId);
        onMergeStop();
    }
}

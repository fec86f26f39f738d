/*
 * Keeps one UserTrackEntry per user, keyed by user id and slot position, and pushes the full merge
 * layout to the RTC engine after each add or remove. The constructor builds a merge job for the
 * publish URL, and onMergeStart asks the engine to create it. onMergeStop rebuilds the layouts in
 * sorted slot order and sets them for that job's id.
 */
package app.live;

import com.dormevio.zhiyue.android.utils.LogUtil;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import liveroom.EntryMap;
import liveroom.MergeListener;

public class MergeController implements MergeListener<List<QNTrackInfo>> {
    public QNRTCEngine engine;
    public EntryMap<UserTrackEntry> slots = new EntryMap<>();
    public QNMergeJob mergeJob;

    public MergeController(QNRTCEngine engine, String publishUrl) {
        this.engine = engine;
        mergeJob = createMergeJob(publishUrl);
    }

    @Override
    public void onMergeStart() {
        LogUtil.info("DefaultLiveRoomMergeControllerImpl", "mergeStart");
        engine.createMergeJob(mergeJob);
    }

    @Override
    public void onMergeStop() {
        LogUtil.info("DefaultLiveRoomMergeControllerImpl", "updateTrackLayout");
        List<Integer> orderedPositions = slots.sortedIndices();
        List<QNMergeTrackOption> entries = new ArrayList<>();
        for (int i = 0, size = orderedPositions.size(); i < size; i++) {
            int pos = orderedPositions.get(i);
            UserTrackEntry entry = slots.getByIndex(pos);
            // Each entry contributes the single option built from its audio track, so every entry
            // needs an audio track.
            entries.addAll(buildMergeOptions(pos, i, entry));
        }
        engine.setMergeStreamLayouts(entries, mergeJob == null ? null : mergeJob.getMergeJobId());
    }

    public final QNMergeJob createMergeJob(String publishUrl) {
        // Stores the job on the field as well as returning it.
        mergeJob = new QNMergeJob();
        mergeJob.setPublishUrl(publishUrl);
        return mergeJob;
    }

    public final List<QNMergeTrackOption> buildMergeOptions(int pos, int mergeZIndex, UserTrackEntry value) {
        return Collections.singletonList((QNMergeTrackOption) value.getAudioOption().getSource());
    }

    @Override
    public void addTrack(String userId, int pos, List<QNTrackInfo> tracks) {
        LogUtil.info("DefaultLiveRoomMergeControllerImpl", "addTrackInfo userId = " + userId + ",position = " + pos);
        UserTrackEntry entry = slots.get(userId);
        if (entry == null) {
            entry = new UserTrackEntry(userId, pos, tracks);
            slots.put(userId, pos, entry);
        } else {
            // A known user keeps its entry, which update refreshes in place.
            entry.update(userId, pos, tracks);
        }
        // Every add, new or repeated, resends the whole layout.
        onMergeStop();
    }

    @Override
    public void removeTrack(String userId, int pos, List<QNTrackInfo> tracks) {
        LogUtil.info("DefaultLiveRoomMergeControllerImpl", "removeTrackInfo userId = " + userId + ",position = " + pos);
        UserTrackEntry entry = slots.remove(userId);
        // Removing an unknown user changes nothing and skips the layout update.
        if (entry == null) {
            return;
        }
        onMergeStop();
    }
}

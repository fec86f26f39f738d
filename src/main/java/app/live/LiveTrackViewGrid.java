/*
 * Hands out a fixed pool of TrackShowView views to users as their tracks are published, and takes
 * them back on unpublish. viewSlots ties each user id to a slot position and a view, while
 * idleViews holds the unused views. Each time a user gains or loses a view, relayout walks the
 * slots in sorted position order.
 */
package app.live;

import android.view.View;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.view.activity.livebase.def.TrackShowView;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.List;

import liveroom.EntryMap;
import liveroom.PublishListener;

public class LiveTrackViewGrid implements PublishListener<List<QNTrackInfo>> {
    public QNRTCEngine engine;
    public List<TrackShowView> idleViews;
    public EntryMap<TrackShowView> viewSlots = new EntryMap<>();

    public LiveTrackViewGrid(QNRTCEngine engine, @NonNull List<TrackShowView> views) {
        this.engine = engine;
        // Copied, so taking and returning views never changes the caller's list.
        idleViews = new ArrayList<>(views);
    }

    @Override
    public void addTrack(String userId, int pos, List<QNTrackInfo> tracks) {
        TrackShowView old = viewSlots.get(userId);
        if (old != null) {
            old.onTracksPublished(userId, pos, tracks);
            return;
        }
        // When every view is taken, a new user's tracks are dropped, not queued.
        if (idleViews.size() == 0) {
            return;
        }
        TrackShowView showView = idleViews.remove(0);
        viewSlots.put(userId, pos,showView);
        showView.onTracksPublished(userId, pos, tracks);
        relayout();
    }

    @Override
    public void removeTrack(String userId, int pos, List<QNTrackInfo> tracks) {
        TrackShowView old = viewSlots.get(userId);
        if (old == null) {
            return;
        }
        old.onTracksUnpublished(userId, pos, tracks);
        old = viewSlots.remove(userId);
        // A freed view is hidden but keeps its layout space, and it goes to the end of the pool,
        // so the view freed earliest is handed out first.
        old.setVisibility(View.INVISIBLE);
        idleViews.add(old);
        relayout();
    }

    public void relayout() {
        List<Integer> sortedPositions = viewSlots.sortedIndices();
        // i is the slot's rank among the sorted positions, while pos is the slot position itself.
        for (int i = 0, size = sortedPositions.size(); i < size; i++) {
            int pos = sortedPositions.get(i);
            String key = viewSlots.getIdByIndex(pos);
            TrackShowView value = viewSlots.getByIndex(pos);
                layoutView(key, pos, i, value);
        }
    }

    public final void layoutView(String key, int pos, int i, TrackShowView value) {
    }
}

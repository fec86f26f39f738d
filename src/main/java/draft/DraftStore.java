/*
 * Holds the per-type draft lists and a counter of drafts awaiting upload, each guarded by its own
 * monitor. reset rebuilds the map from one flat list, gives every type a list, and then recounts.
 * The manager moves the counter one step at a time through incrementCount and decrementCount.
 */
package draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * readLock guards the type map and writeLock guards uploadingCount. Where both are held,
 * readLock is taken first.
 */
public class DraftStore {
    public Map<DraftType, List<Draft>> drafts;

    public Object readLock = new Object();
    public Object writeLock = new Object();

    public int uploadingCount;

    public DraftStore() {
        drafts = new HashMap<DraftType, List<Draft>>();
    }

    public void clear() {
        synchronized (readLock) {
            drafts.clear();
            synchronized (writeLock) {
                uploadingCount = 0;
            }
        }
    }

    public void decrementCount() {
        synchronized (writeLock) {
            uploadingCount -= 1;
        }
    }

    public Set<Map.Entry<DraftType,List<Draft>>> entries() {
        synchronized (readLock) {
            return drafts.entrySet();
        }
    }

    public List<Draft> getDrafts(DraftType type) {
        synchronized (readLock) {
            return drafts.get(type);
        }
    }

    public int getCount() {
        synchronized (writeLock) {
            return uploadingCount;
        }
    }

    public void incrementCount() {
        synchronized (writeLock) {
            uploadingCount += 1;
        }
    }

    /**
     * Adds to the existing count instead of starting from zero, so the total is right only when
     * the count is zero on entry, as after construction or after clear in reset. Null entries are
     * counted along with status-3 drafts; for example, lists holding one null and two drafts at
     * status 3 give 3.
     */
    public void recount() {
        synchronized (readLock) {
            synchronized (writeLock) {
                for (Map.Entry<DraftType,List<Draft>> entry : drafts.entrySet()) {
                    List<Draft> entryDrafts = entry.getValue();
                    for (Draft draft : entryDrafts) {
                        // 空草稿或状态为3的草稿计入数量
                        if (draft == null || draft.getUploadStat() == 3) {
                            uploadingCount += 1;
                        }
                    }
                }
            }
        }
    }

    public void putDrafts(DraftType key, List<Draft> drafts) {
        synchronized (readLock) {
            this.drafts.put(key, drafts);
        }
    }

    public void reset(List<Draft> drafts) {
        clear();

        // One list per type, indexed by ordinal, so every type ends up with a list, possibly
        // empty, even when none of the given drafts has that type.
        List<Draft>[] newBuckets = new List[DraftType.values().length];
        for (int i = 0; i < newBuckets.length; i++) {
            newBuckets[i] = new ArrayList<Draft>();
        }

        for (Draft draft : drafts) {
            // Reads each draft's type, so a null element in the input throws here.
            int index = draft.type().ordinal();
            newBuckets[index].add(draft);
        }

        for (int i = 0; i < newBuckets.length; i++) {
            List<Draft> bucket = newBuckets[i];
            putDrafts(DraftType.values()[i], bucket);
        }

        recount();
    }
}

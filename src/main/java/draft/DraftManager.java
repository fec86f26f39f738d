/*
 * Keeps drafts in memory, grouped by type in a DraftStore. They are loaded from the model at
 * construction and written back through the model after each status change or replacement. The
 * store also holds a pending-upload count. The constructor recounts it once history is loaded, and
 * updateUploadStatus adjusts it as drafts move into or out of status 3.
 */
package draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DraftManager {
    public DraftStore store;
    public ZhiyueModel model;
    public DraftTimeComparator comparator;

    public DraftManager(ZhiyueModel model) {
        this.model = model;
        comparator = new DraftTimeComparator(0);
        store = new DraftStore();

        // History must be loaded before recount, because recount counts over whatever lists the
        // store holds at that moment.
        loadHistory();
        store.recount();
    }

    /**
     * 新增草稿
     *
     * @param draft 草稿
     */
    public void addDraft(Draft draft) {
        // Adds to, or replaces within, the stored list for the draft's type. Matching uses the
        // list's contains and indexOf, so it follows the draft's equals. A draft already in the
        // list that reports no change is left as it is. Nothing is persisted here; that waits for
        // saveDrafts.
        List<Draft> drafts = store.getDrafts(draft.type());

        if (!drafts.contains(draft)) {
            draft.setReason("新草稿");
            drafts.add(draft);
        } else if (draft.isChanged()) {
            // 替换子项
            drafts.set(drafts.indexOf(draft), draft);
        }
    }

    /**
     * 缓存本地草稿
     *
     */
    public synchronized void saveDrafts() {
        for (Map.Entry<DraftType,List<Draft>> entry :store.entries()) {
            // 更新本地草稿数据
            model.storeDraft(entry.getValue(), entry.getKey());
        }
    }

    /** Called when the app context is released: the drafts are saved. */
    public void close() {
        saveDrafts();
    }

    /**
     * 获取所有草稿
     *
     */
    public List<Draft> getAllDrafts() {
        List<Draft> pool = new ArrayList<Draft>();
        for (DraftType type : DraftType.values()) {
            List<Draft> drafts = store.getDrafts(type);
            pool.addAll(drafts);
        }

        // Every type's list is merged into a new list, so sorting does not reorder the stored
        // lists.
        Collections.sort(pool, comparator);

        return pool;
    }

    /**
     * 获取所有历史草稿
     *
     */
    public final void loadHistory() {
        for (DraftType type : DraftType.values()) {
            store.putDrafts(type, model.getDraftHistory(type));
        }
    }

    /**
     * 更新上传状态
     *
     * @param draft 草稿
     * @param stat 上传状态
     */
    public void updateUploadStatus(Draft draft, int stat) {
        // Example: a draft moving from 3 to 2 is removed and the count drops by one. Moving from 1
        // to 3 raises the count by one. Setting 3 again on a draft already at 3 leaves the count
        // unchanged.
        int oldStat = draft.getUploadStat();
        draft.setUploadStat(stat);
        List<Draft> drafts = store.getDrafts(draft.type());

        // 状态2：从草稿列表中移除
        if (stat == 2) {
            drafts.remove(draft);
            if (oldStat == 3) {
                store.decrementCount();
            }
        }

        // 状态3：计入待上传数量
        if (stat == 3) {
            draft.setUploadStat(3);

            // indexOf gives -1 when the draft is not in the list, and then nothing is replaced;
            // the count still rises if the old status was not 3.
            int index = drafts.indexOf(draft);

            if (index >= 0 && index < drafts.size()) {
                // 替换子项
                drafts.set(index, draft);
            }

            if (oldStat != 3) {
                // 新加入上传
                store.incrementCount();
            }
        }

        // Every type is saved, not just this draft's type.
        saveDrafts();


    }

    /**
     * 替换已有草稿
     *
     * @param drafts 替换为
     */
    public void replaceDrafts(List<Draft> drafts) {
        // The store regroups the list by type and recounts before the save writes each type back.
        store.reset(drafts);
        saveDrafts();
    }

    public int getPendingCount() {
        return store.getCount();
    }
}

/*
 * Reads and saves draft JSON through CacheStore under the key "draft_" plus the draft type's
 * string form, so each type has an entry of its own.
 */
package app.cache;

import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.io.IOException;

import app.diskcache.CacheParams;

/** The user's drafts as JSON, one file per draft type. */
public class DraftDiskCache extends CacheStore {
    public DraftDiskCache(CacheParams params) {
        super(params);
    }

    public String getDraft(DraftType type) throws IOException {
        return get("draft_" + type);
    }

    public void saveDraft(String json, DraftType type) throws IOException {
        put(json, "draft_" + type);
    }
}

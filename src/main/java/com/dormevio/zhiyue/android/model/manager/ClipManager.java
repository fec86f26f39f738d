package com.dormevio.zhiyue.android.model.manager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The local copies the model keeps of the columns' lists (the api.provider files, one a page, named by the page's
 * parts: the column, its tag...). When a column's data changes its copies are forgotten, so that the next load reads
 * the server.
 */
public class ClipManager {
    private final File providerDir;

    public ClipManager(File providerDir) {
        this.providerDir = providerDir;
    }

    /** Forgets the kept pages of the column, of its tag and first tag where they are given. */
    public void invalidData(String clipId, String tagId, String firstTag) {
        for (File page : pages(clipId, tagId, firstTag)) {
            page.delete();
        }
    }

    /** Forgets the kept pages that name each of the given parts (null or empty ones aside), after an item left them. */
    public void removeStoredClip(String type, String clipId, String tagId, String firstTag, String next) throws IOException {
        for (File page : pages(type, clipId, tagId, firstTag, next)) {
            if (!page.delete() && page.exists()) {
                throw new IOException("cannot remove " + page);
            }
        }
    }

    private File[] pages(String... parts) {
        File[] files = providerDir.listFiles();
        if (files == null || Arrays.stream(parts).allMatch(p -> p == null || p.isEmpty())) {
            return new File[0];
        }
        return Arrays.stream(files).filter(f -> {
            String named = "_" + f.getName().replaceFirst("\\.json$", "") + "_";
            return Arrays.stream(parts).allMatch(p -> p == null || p.isEmpty() || named.contains("_" + p.replaceAll("[^\\w.-]", "_") + "_"));
        }).toArray(File[]::new);
    }
}

package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The statistics record of a clip (column) being opened: where it was tapped and which clip. The
 * records go to StatisticalUtil.
 */
public class ViewClipCommiter {

    /** Where a clip was opened from. */
    public enum ClipLoc {
        DISTRICT_MENU
    }

    /** One clip-open record. */
    public static class ClipEvent {
        public final ClipLoc loc;
        public final ClipMeta clip;

        public ClipEvent(ClipLoc loc, ClipMeta clip) {
            this.loc = loc;
            this.clip = clip;
        }

        /** The record as the statistics request's parameters. */
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("loc", loc.name());
            params.put("clipId", clip == null ? "" : clip.getId());
            params.put("columnType", clip == null ? "" : String.valueOf(clip.getColumnType()));
            return params;
        }
    }
}

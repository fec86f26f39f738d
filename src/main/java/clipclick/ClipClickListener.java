package clipclick;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import menu.MenuActionListener;

/**
 * A tap on a clip cell: marks the cell selected when the list highlights, records the click (source,
 * extra, position, tag key) for the statistics, then lets the callback take the click, or else opens
 * the clip through the menu handler.
 */
public class ClipClickListener implements View.OnClickListener {

    /** A list's own handling of a clip tap; true when it took the click. */
    public interface ClipClickCallback {
        boolean onClipClick(ClipMeta clip, String position, String tagKey);
    }

    private final MenuActionListener handler;
    private final Adapter adapter;
    private final int index;
    private final Context context;
    private final String source;
    private final String extra;
    private String tagKey;
    private String position;
    private boolean highlighted;
    private ClipClickCallback callback;

    public ClipClickListener(MenuActionListener handler, Adapter adapter, int index, Context context,
                             String source, String extra) {
        this.handler = handler;
        this.adapter = adapter;
        this.index = index;
        this.context = context;
        this.source = source;
        this.extra = extra;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setCallback(ClipClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (index >= adapter.getCount() || !(adapter.getItem(index) instanceof ClipMeta)) {
            return;
        }
        ClipMeta clip = (ClipMeta) adapter.getItem(index);
        if (highlighted) {
            v.setSelected(true);
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("clipId", clip.getId());
        record.put("source", source == null ? "" : source);
        record.put("extra", extra == null ? "" : extra);
        record.put("position", position == null ? "" : position);
        record.put("tagKey", tagKey == null ? "" : tagKey);
        StatisticalUtil.submit(record);
        if (callback != null && callback.onClipClick(clip, position, tagKey)) {
            return;
        }
        if (handler != null) {
            handler.onClipClick(clip, false);
        }
    }
}

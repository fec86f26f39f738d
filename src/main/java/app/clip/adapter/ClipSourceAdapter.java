/*
 * Shows one section of a ClipDataSource, chosen by sectionIndex, and passes each count and item
 * lookup to the source together with that section.
 */
package app.clip.adapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import clipconfig.ClipViewConfig;
import menu.ClipDataSource;

/**
 * 数据若要分成多段，可以使用此类进行展示
 */
public abstract class ClipSourceAdapter extends BaseClipAdapter {
    /**
     * Both are fixed at construction, so one adapter always shows the same section.
     */
    public final ClipDataSource clipSource;
    public final int sectionIndex;

    public ClipSourceAdapter(ClipViewConfig config,
                             ClipDataSource clipSource, int sectionIndex) {
        super(config);
        this.clipSource = clipSource;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public int getCount() {
        return clipSource.getCount(sectionIndex);
    }

    @Override
    public Object getItem(int position) {
        return clipSource.getClip(sectionIndex, position);
    }

    /**
     * Returns the same clip as getItem, typed for BaseClipAdapter's view building.
     */
    @Override
    public ClipMeta getClipMeta(int position) {
        return clipSource.getClip(sectionIndex, position);
    }
}

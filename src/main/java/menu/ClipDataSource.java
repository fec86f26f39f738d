package menu;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Clips split into sections (one grid or list each): how many a section holds and the clip at a position.
 */
public interface ClipDataSource {

    int getCount(int sectionIndex);

    ClipMeta getClip(int sectionIndex, int position);
}
